package unnamed;

/**
 * Stand-in for the initializers of KnifteApplication's three lazy values (kinds 9, 10, 11). What
 * they computed is not in the code and nothing reads the values, so they compute nothing.
 */
public final class LazySupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public LazySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
