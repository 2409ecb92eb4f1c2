package unnamed;

import android.app.ActivityThread;
import android.app.Application;
import android.app.LocaleManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/**
 * Stand-in bridge for AppCompatDelegate's statics: setDefaultNightMode takes the night mode
 * from the stored theme (0 auto, 1 light, 2 dark), setApplicationLocales the app's locales. AppCompat 1.3 has no
 * setApplicationLocales, so this one hands the list to the platform's LocaleManager (API 33+).
 */
public final class AppCompatDelegateCompat {

    public static void setDefaultNightMode(int theme) {
        AppCompatDelegate.setDefaultNightMode(theme == 1 ? AppCompatDelegate.MODE_NIGHT_NO
                : theme == 2 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static void setApplicationLocales(LocaleListCompat locales) {
        Application application = ActivityThread.currentApplication();
        // Below API 33, or with no current application, nothing happens, unlike AppCompat, which
        // also applies locales on older versions.
        if (Build.VERSION.SDK_INT >= 33 && application != null) {
            application.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags(locales.toLanguageTags()));
        }
    }
}
