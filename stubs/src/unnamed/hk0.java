package unnamed;

/** Stand-in name for kotlin's StringsKt.isBlank; I(text). */
public final class hk0 {
    public static boolean I(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
