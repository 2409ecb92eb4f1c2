package unnamed;

/**
 * Stand-in bridge for kotlinx's private StandaloneCoroutine, the job `launch` creates. It is a
 * real kotlinx AbstractCoroutine; start(...) starts the block with CoroutineStart.DEFAULT, and an
 * uncaught failure goes to the context's exception handler as in kotlinx.
 */
public abstract class LaunchedCoroutine extends kotlinx.coroutines.AbstractCoroutine<kotlin.Unit>
        implements AbstractCoroutine, CoroutineScope {

    protected LaunchedCoroutine(Object parentContext, boolean active) {
        super(ContextBridge.of(parentContext).real, true, active);
    }

    @Override
    public final void start(Object start, Object receiver, Object block) {
        // The given start mode is ignored; kotlinx launch uses the caller's mode, such as LAZY or
        // UNDISPATCHED.
        start(kotlinx.coroutines.CoroutineStart.DEFAULT, receiver, (kotlin.jvm.functions.Function2) block);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
