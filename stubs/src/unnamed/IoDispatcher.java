package unnamed;

/** Stand-in name for kotlinx's Dispatchers.IO. */
public final class IoDispatcher {
    public static final CoroutineContext INSTANCE = ContextBridge.IO;
}
