package unnamed;

/** Stand-in name for kotlinx's Dispatchers.IO. */
public final class BackgroundContexts {
    public static final CoroutineContext io = ContextBridge.IO;
}
