package unnamed;

/** Stand-in name for kotlin's EmptyCoroutineContext; c is the instance. */
public interface gm extends sf {
    gm c = ContextBridge.EMPTY;
}
