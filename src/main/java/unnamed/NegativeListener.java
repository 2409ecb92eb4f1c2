package unnamed;

/** The name the festival screen uses for NegativeClickListener. */
public final class NegativeListener extends NegativeClickListener {
    public NegativeListener(int kind) {
        super(kind);
    }
}
