package unnamed;

/** DatabaseProvider's settings under the name some screens use. */
public final class SettingsProvider {
    public static AppSettings getSettings() {
        return DatabaseProvider.getSettings();
    }
}
