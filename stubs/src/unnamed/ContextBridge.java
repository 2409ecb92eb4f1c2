package unnamed;

/**
 * Stand-in bridge: the one concrete coroutine context behind the code's many inlined names for
 * kotlinx.coroutines' contexts (CoroutineDispatcher, EmptyCoroutineContext). It wraps the real
 * kotlin CoroutineContext, so every launch runs on the real kotlinx.coroutines dispatchers.
 */
public final class ContextBridge implements CoroutineContext, CoroutineDispatcher, EmptyCoroutineContext {
    public final kotlin.coroutines.CoroutineContext real;

    public ContextBridge(kotlin.coroutines.CoroutineContext real) {
        this.real = real;
    }

    public static ContextBridge of(Object context) {
        return context instanceof ContextBridge ? (ContextBridge) context : new ContextBridge((kotlin.coroutines.CoroutineContext) context);
    }

    @Override
    public <E extends kotlin.coroutines.CoroutineContext.Element> E get(kotlin.coroutines.CoroutineContext.Key<E> key) {
        return real.get(key);
    }

    @Override
    public <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
        return real.fold(initial, operation);
    }

    @Override
    public ContextBridge plus(kotlin.coroutines.CoroutineContext context) {
        return new ContextBridge(real.plus(of(context).real));
    }

    @Override
    public kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key<?> key) {
        return real.minusKey(key);
    }

    /** kotlinx's foldCopies for a launch: the parent context plus the added one. */
    public static ContextBridge combine(Object parent, Object added, boolean isNewCoroutine) {
        // isNewCoroutine is ignored and the contexts are simply added, with no copying of
        // CopyableThreadContextElement entries as kotlinx's foldCopies does.
        return new ContextBridge(of(parent).real.plus(of(added).real));
    }

    static final ContextBridge EMPTY = new ContextBridge(kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
    static final ContextBridge DEFAULT = new ContextBridge(kotlinx.coroutines.Dispatchers.getDefault());
    static final ContextBridge MAIN = new ContextBridge(kotlinx.coroutines.Dispatchers.getMain());
    static final ContextBridge IO = new ContextBridge(kotlinx.coroutines.Dispatchers.getIO());
    static final kotlin.coroutines.CoroutineContext.Key<?> INTERCEPTOR = kotlin.coroutines.ContinuationInterceptor.Key;
}
