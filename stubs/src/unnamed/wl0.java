package unnamed;

/** Stand-in name for kotlin's SynchronizedLazyImpl: a value computed once, on first use. */
public class wl0 {
    private final kotlin.Lazy<Object> lazy;

    public wl0(kotlin.jvm.functions.Function0<Object> initializer) {
        lazy = kotlin.LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
