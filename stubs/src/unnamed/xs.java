package unnamed;

/** Stand-in name for kotlin's Function0. */
public interface xs extends kotlin.jvm.functions.Function0<Object> {
}
