package unnamed;

/** Stand-in name for kotlin's CoroutineContext (see ContextBridge). */
public interface JobContext extends kotlin.coroutines.CoroutineContext {
    @Override
    JobContext plus(kotlin.coroutines.CoroutineContext context);
}
