package unnamed;

import java.util.List;

/** Stand-in name for kotlin's EmptyList object. */
public final class EmptyListSingleton {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
