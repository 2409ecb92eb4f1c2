package unnamed;

import java.util.Arrays;

/** Stand-in name for kotlin's ArraysKt: C = joinToString(separator), D = plus. */
public final class k7 {
    public static String C(CharSequence separator, Object[] values) {
        return kotlin.collections.ArraysKt.joinToString(values, separator, "", "", -1, "...", null);
    }

    public static Object[] D(Object[] first, Object[] second) {
        Object[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
