package unnamed;

/** Stand-in name for kotlinx's StandaloneCoroutine (see LaunchedCoroutine). */
public final class StandaloneCoroutine extends LaunchedCoroutine {
    public StandaloneCoroutine(Object parentContext, boolean active) {
        super(parentContext, active);
    }
}
