package unnamed;

/** Stand-in for a library constant read that nothing uses. */
public final class LayoutFlags {
    public static final int flags = 0;
}
