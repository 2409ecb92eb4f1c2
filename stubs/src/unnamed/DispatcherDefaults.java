package unnamed;

/** Stand-in name for kotlinx's Dispatchers.Default. */
public final class DispatcherDefaults {
    public static final CoroutineDispatcher defaultDispatcher = ContextBridge.DEFAULT;
}
