package unnamed;

/** Stand-in name for kotlinx's GlobalScope; c = the instance. */
public final class tu implements kotlinx.coroutines.CoroutineScope {
    public static final tu c = new tu();

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }
}
