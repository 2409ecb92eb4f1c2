package unnamed;

/** Stand-in name for kotlinx's Dispatchers.IO. */
public final class oh {
    public static final sf e = ContextBridge.IO;
}
