package unnamed;

import kotlin.jvm.functions.Function0;

/** Stands in for kotlin's SynchronizedLazyImpl (lazy {}). */
public class SynchronizedLazyImpl implements kotlin.Lazy {
    private final kotlin.Lazy lazy;

    public SynchronizedLazyImpl(Function0 initializer) {
        this.lazy = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
