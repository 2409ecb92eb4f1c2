package unnamed;

import java.util.List;

/** Stand-in name for kotlin's CollectionsKt (listOf, list builders); SettingsFragment takes its TAG from this class's name. */
public final class SettingsHostFragment {
    public static GrowableList newListBuilder() {
        return new GrowableList();
    }

    public static List build(GrowableList builder) {
        return builder;
    }

    public static List listOf(Object element) {
        return java.util.Collections.singletonList(element);
    }
}
