package unnamed;

/** Stand-in name for kotlin's StringsKt.startsWith; B(text, prefix, ignoreCase). */
public final class pk0 {
    public static boolean B(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
