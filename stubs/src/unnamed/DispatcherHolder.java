package unnamed;

/** Stand-in name for kotlinx's Dispatchers.Default. */
public final class DispatcherHolder {
    public static final TaskDispatcher defaultDispatcher = ContextBridge.DEFAULT;
}
