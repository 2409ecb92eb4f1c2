package unnamed;

import android.app.ActivityThread;
import android.app.Application;
import android.app.LocaleManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/**
 * Stand-in bridge for AppCompatDelegate's statics under the code's short names: p = the night mode
 * from the stored theme (0 auto, 1 light, 2 dark), k = the app's locales. AppCompat 1.3 has no
 * setApplicationLocales, so k hands the list to the platform's LocaleManager (API 33+).
 */
public final class e4 {
    public static final c4 c = new c4();

    public static void p(int theme) {
        AppCompatDelegate.setDefaultNightMode(theme == 1 ? AppCompatDelegate.MODE_NIGHT_NO
                : theme == 2 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static void k(LocaleListCompat locales) {
        Application application = ActivityThread.currentApplication();
        if (Build.VERSION.SDK_INT >= 33 && application != null) {
            application.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags(locales.toLanguageTags()));
        }
    }
}
