package unnamed;

/**
 * Stand-in for the R8 stub left where the shrinker removed code the app never runs (notification
 * actions and persons, which the live ticker never adds).
 */
public final class Failures {
    public static void fail() {
        throw new UnsupportedOperationException("removed code reached");
    }
}
