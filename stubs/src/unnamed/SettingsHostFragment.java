package unnamed;

import java.util.List;

/** Stand-in name for kotlin's list builders (createListBuilder, build); SettingsFragment takes its TAG from this class's name. */
public final class SettingsHostFragment {
    public static GrowableList newListBuilder() {
        return new GrowableList();
    }

    public static List build(GrowableList builder) {
        return builder;
    }
}
