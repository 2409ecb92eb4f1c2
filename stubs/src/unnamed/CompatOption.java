package unnamed;

/** Stand-in name for an AppCompatDelegate constant read that nothing uses. */
public final class CompatOption {
}
