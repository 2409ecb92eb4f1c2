package unnamed;

/** Stand-in name for kotlin's Continuation; of() adapts a real one. */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
    static Continuation of(kotlin.coroutines.Continuation<?> real) {
        if (real == null || real instanceof Continuation) {
            return (Continuation) real;
        }
        kotlin.coroutines.Continuation<Object> target = (kotlin.coroutines.Continuation<Object>) real;
        return new Continuation() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return target.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                target.resumeWith(result);
            }
        };
    }
}
