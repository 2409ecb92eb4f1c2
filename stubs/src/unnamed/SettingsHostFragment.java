package unnamed;

/** Stand-in name for kotlin's CollectionsKt (listOf, list builders); SettingsFragment takes its TAG from this class's name. */
public final class SettingsHostFragment {
}
