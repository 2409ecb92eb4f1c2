package unnamed;

/** String joining as the widget factory calls it. */
public final class TextUtil {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
