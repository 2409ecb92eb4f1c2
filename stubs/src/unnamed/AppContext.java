package unnamed;

/** Stand-in name for kotlinx's Dispatchers.Main. */
public final class AppContext {
    public static final CoroutineContext mainContext = ContextBridge.MAIN;
    public static final JobContext defaultContext = ContextBridge.MAIN;
}
