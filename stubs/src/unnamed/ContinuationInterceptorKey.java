package unnamed;

/** Stand-in name for kotlin's ContinuationInterceptor.Key. */
public final class ContinuationInterceptorKey {
    public static final kotlin.coroutines.CoroutineContext.Key INSTANCE = ContextBridge.INTERCEPTOR;
}
