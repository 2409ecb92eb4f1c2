package unnamed;

/** Stand-in name for kotlin's Unit. */
public final class KotlinUnit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
