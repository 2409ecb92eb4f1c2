// Grab-bag name for kotlin collection helpers (CollectionsKt) as the code calls them.
package unnamed;

import java.util.List;

public final class ListUtil {
    public static Object last(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    public static List distinct(Iterable items) {
        return kotlin.collections.CollectionsKt.distinct(items);
    }

    public static Object first(List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static List plus(java.util.Collection first, Iterable second) {
        return kotlin.collections.CollectionsKt.plus(first, second);
    }
}
