package unnamed;

/** Stand-in name for kotlinx's StandaloneCoroutine (see LaunchedCoroutine). */
public final class StandaloneTask extends LaunchedCoroutine {
    public StandaloneTask(Object parentContext, boolean active) {
        super(parentContext, active);
    }
}
