package unnamed;

/** DatabaseProvider's settings under the name some screens use. */
public final class AppSettingsProvider {
    public static AppSettings getSettings() {
        return DatabaseProvider.getSettings();
    }
}
