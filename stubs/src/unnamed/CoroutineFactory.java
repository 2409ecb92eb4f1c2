package unnamed;

/** Stand-in name for kotlinx's foldCopies (a launch's context). */
public class CoroutineFactory {
    public static CoroutineContext combine(Object parent, Object added, boolean isNewCoroutine) {
        return ContextBridge.combine(parent, added, isNewCoroutine);
    }

    public static CoroutineContext foldContexts(Object parent, Object added, boolean isNewCoroutine) {
        return ContextBridge.combine(parent, added, isNewCoroutine);
    }

    /** kotlin's AutoCloseableKt.closeFinally. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        kotlin.AutoCloseableKt.closeFinally(resource, cause);
    }
}
