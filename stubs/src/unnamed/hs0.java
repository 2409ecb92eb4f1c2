package unnamed;

/** Stand-in for a library constant that the code reads and never uses (hs0.a). */
public final class hs0 {
    public static final int a = 0;
}
