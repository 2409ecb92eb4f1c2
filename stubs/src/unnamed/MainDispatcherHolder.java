package unnamed;

/** Stand-in name for kotlinx's Dispatchers.Main. */
public final class MainDispatcherHolder {
    public static final CoroutineContext mainDispatcher = ContextBridge.MAIN;
}
