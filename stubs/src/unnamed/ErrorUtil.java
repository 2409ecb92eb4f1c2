package unnamed;

/** Stand-in for the platform's IllegalArgumentException report of DrawerLayout. */
public final class ErrorUtil {
    public static void reportError(String message, String gravity) {
        throw new IllegalArgumentException(message + gravity);
    }
}
