package unnamed;

/** Stand-in names: EMPTY = kotlin's EmptyCoroutineContext, DEFAULT = kotlinx's CoroutineStart.DEFAULT. */
public interface DispatcherKind extends CoroutineContext {
    DispatcherKind EMPTY = ContextBridge.EMPTY;
    CoroutineStart DEFAULT = CoroutineStart.DEFAULT;
}
