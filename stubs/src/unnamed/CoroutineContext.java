package unnamed;

/** Stand-in name for kotlin's CoroutineContext (see ContextBridge). */
public interface CoroutineContext extends kotlin.coroutines.CoroutineContext {
    @Override
    CoroutineContext plus(kotlin.coroutines.CoroutineContext context);
}
