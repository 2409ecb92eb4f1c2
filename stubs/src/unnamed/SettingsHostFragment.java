package unnamed;

import java.util.List;

/** Stands in for kotlin's collection builders createListBuilder, build and listOf. */
public class SettingsHostFragment {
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
