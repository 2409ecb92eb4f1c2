package unnamed;

/** The name the festival screen uses for PositiveClickListener. */
public final class PositiveListener extends PositiveClickListener {
    public PositiveListener(int kind, kotlin.jvm.functions.Function0<?> action) {
        super(kind, action);
    }
}
