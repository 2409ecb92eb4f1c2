package unnamed;

/** Stand-in name for kotlin's ContinuationInterceptor.Key. */
public final class ContinuationInterceptor {
    public static final kotlin.coroutines.CoroutineContext.Key KEY = ContextBridge.INTERCEPTOR;
}
