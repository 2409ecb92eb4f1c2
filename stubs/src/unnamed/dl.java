package unnamed;

/** Stand-in name for kotlin's ContinuationInterceptor.Key. */
public final class dl {
    public static final Object c = ContextBridge.INTERCEPTOR;
}
