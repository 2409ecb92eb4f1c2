package unnamed;

/** Stand-in name for kotlin's EmptyCoroutineContext. */
public interface EmptyCoroutineContext extends CoroutineContext {
    EmptyCoroutineContext INSTANCE = ContextBridge.EMPTY;
}
