package unnamed;

/** Stand-in name for kotlin's EmptyCoroutineContext. */
public interface RootContext extends JobContext {
    RootContext instance = ContextBridge.EMPTY;
}
