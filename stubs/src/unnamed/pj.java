package unnamed;

/** Stand-in name for kotlinx's Dispatchers.Default. */
public final class pj {
    public static final yh a = ContextBridge.DEFAULT;
}
