package unnamed;

/** Stand-in name for kotlinx's StandaloneCoroutine (see LaunchedCoroutine). */
public final class uj0 extends LaunchedCoroutine {
    public uj0(Object parentContext, boolean active) {
        super(parentContext, active);
    }
}
