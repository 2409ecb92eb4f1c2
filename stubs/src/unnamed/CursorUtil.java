// Grab-bag name: kotlin Intrinsics helpers as the code calls them (equal = Intrinsics.areEqual).
package unnamed;

public final class CursorUtil {
    public static boolean equal(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }
}
