package unnamed;

/** Stand-in name for kotlinx's foldCopies (a launch's context). */
public final class CoroutineContextKt {
    public static CoroutineContext foldCopies(Object parent, Object added, boolean isNewCoroutine) {
        return ContextBridge.combine(parent, added, isNewCoroutine);
    }
}
