package unnamed;

/** Stands in for kotlin's StringsKt (isBlank, isNullOrEmpty). */
public final class StringUtil {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
