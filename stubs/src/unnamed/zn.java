package unnamed;

/** Stand-in name for kotlinx's foldCopies (a launch's context). */
public final class zn {
    public static sf d(Object parent, Object added, boolean isNewCoroutine) {
        return ContextBridge.combine(parent, added, isNewCoroutine);
    }
}
