package unnamed;

/** Stand-in name for kotlinx's Dispatchers.Main. */
public final class k20 {
    public static final sf a = ContextBridge.MAIN;
}
