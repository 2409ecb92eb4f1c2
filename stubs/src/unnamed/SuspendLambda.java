package unnamed;

/**
 * Stand-in bridge for kotlin's SuspendLambda under the code's names: a block's create(completion,
 * value) is the real create(value, completion), so kotlinx starts
 * the blocks the Java code writes out.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation {

    protected SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    /**
     * An unoverridden create throws IllegalStateException here, while kotlin's base create throws
     * UnsupportedOperationException.
     */
    public Continuation create(Continuation completion, Object value) {
        throw new IllegalStateException("create not overridden");
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) create(Continuation.of(completion), value);
    }
}
