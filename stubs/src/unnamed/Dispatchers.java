package unnamed;

/** Stand-in name for kotlinx's Dispatchers.Default. */
public final class Dispatchers {
    public static final ContextHolder Default = ContextBridge.DEFAULT;
}
