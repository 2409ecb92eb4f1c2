package unnamed;

/** Stand-in name for the type of an AppCompatDelegate static that the code reads and never uses (e4.c). */
public final class c4 {
}
