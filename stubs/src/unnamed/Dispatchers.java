package unnamed;

/** Stand-in name for kotlinx's Dispatchers: Default, Main and IO as the code's context type. */
public final class Dispatchers {
    public static final CoroutineDispatcher Default = ContextBridge.DEFAULT;
    public static final CoroutineDispatcher Main = ContextBridge.MAIN;
    public static final CoroutineDispatcher IO = ContextBridge.IO;
}
