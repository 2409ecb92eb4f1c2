// Grab-bag name: kotlin.text helpers (StringsKt) as the code calls them.
package unnamed;

public final class StringUtil {
    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return kotlin.text.StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }
}
