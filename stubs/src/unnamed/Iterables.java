package unnamed;

/** Stand-in name for kotlin's collectionSizeOrDefault (a collection's size, else 10). */
public final class Iterables {
    public static int sizeOrDefault(Iterable<?> items) {
        return items instanceof java.util.Collection ? ((java.util.Collection<?>) items).size() : 10;
    }
}
