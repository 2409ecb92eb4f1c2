package unnamed;

/** DatabaseProvider's settings under the name some screens use. */
public final class SettingsStore {
    public static AppSettings get() {
        return DatabaseProvider.getSettings();
    }
}
