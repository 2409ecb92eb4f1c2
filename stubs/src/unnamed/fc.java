package unnamed;

/** Stand-in name for kotlin's CollectionsKt: F = joinToString$default (mask 62: only the separator given). */
public final class fc {
    public static String F(Iterable values, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(values, separator, prefix != null ? prefix : "",
                postfix != null ? postfix : "", -1, "...", transform);
    }
}
