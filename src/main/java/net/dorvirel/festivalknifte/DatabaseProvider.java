package net.dorvirel.festivalknifte;

import unnamed.AppSettings;

/**
 * The settings under the name EventActivity reads them by (DatabaseProvider.get()); the database
 * and the settings themselves are unnamed.DatabaseProvider's.
 */
public final class DatabaseProvider {
    public static AppSettings get() {
        return unnamed.DatabaseProvider.getSettings();
    }
}
