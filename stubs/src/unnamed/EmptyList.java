package unnamed;

import java.util.List;

/** Stands in for kotlin's EmptyList. */
public final class EmptyList {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
