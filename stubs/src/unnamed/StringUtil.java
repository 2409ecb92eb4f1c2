package unnamed;

/** kotlin's isNullOrEmpty and isNullOrBlank, which StringsKt has only inline. */
public final class StringUtil {
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }
}
