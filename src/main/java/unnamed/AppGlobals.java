package unnamed;

import android.content.Context;

/** DatabaseProvider's settings and application context under the name the widget code uses. */
public final class AppGlobals {
    public static AppSettings getSettings() {
        return DatabaseProvider.getSettings();
    }

    public static Context getContext() {
        return DatabaseProvider.getAppContext();
    }
}
