package unnamed;

/** Stand-in name for kotlin's Function0. */
public interface ValueProvider extends kotlin.jvm.functions.Function0<Object> {
}
