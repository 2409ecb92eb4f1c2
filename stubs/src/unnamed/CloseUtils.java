package unnamed;

/** Stand-in name for kotlin's CloseableKt.closeFinally. */
public final class CloseUtils {
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
