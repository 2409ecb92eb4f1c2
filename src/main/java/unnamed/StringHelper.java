package unnamed;

/** String joining as the live ticker calls it. */
public final class StringHelper {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
