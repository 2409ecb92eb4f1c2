package unnamed;

public final class TextJoiner {
    /**
     * The string argument is ignored, and neither constructor keeps any state.
     */
    public TextJoiner(String s) {
    }

    /** Joins the values with spaces when the level is at least 3; otherwise returns an empty string. */
    public static String join(int level, Object... strings) {
        if (3 <= level) {
            return ArrayJoining.join(" ", strings);
        }
        return "";
    }

    public TextJoiner() {
    }
}
