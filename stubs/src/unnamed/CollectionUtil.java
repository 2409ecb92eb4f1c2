// Grab-bag name for kotlin collection helpers (CollectionsKt) as the code calls them.
package unnamed;

import java.util.List;

public final class CollectionUtil {
    public static Object last(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    public static int capacityFor(Iterable items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
