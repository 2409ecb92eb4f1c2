package unnamed;

/** Stand-in name for AppCompatDelegate's static state (a dead read in MainActivity). */
public final class CompatOptions {
    public static final CompatOption defaultOption = new CompatOption();
}
