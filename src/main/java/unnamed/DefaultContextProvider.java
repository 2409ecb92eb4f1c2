/*
 * A shared coroutine scope singleton whose context is the empty coroutine context, so it carries
 * no job and no dispatcher.
 */
package unnamed;

public final class DefaultContextProvider implements CoroutineScope {
    public static final DefaultContextProvider INSTANCE = new DefaultContextProvider();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
