package unnamed;

/** MainActivity's name for the Info screen, AboutFragment. */
public final class InfoFragment extends AboutFragment {
}
