/*
 * Listener that turns the checked radio id into a stored setting and applies it at once. The value
 * is written to AppSettings before it is applied.
 */
package unnamed;

import android.widget.RadioGroup;

import androidx.core.os.LocaleListCompat;
import net.dorvirel.festivalknifte.R;

/**
 * SettingsFragment's radio groups: kind 0 stores the theme (slot 16: 0 auto, 1 light, 2 dark) and
 * applies it; kind 1 stores the language (slot 17: "en", "de", "" for the system's) and applies it.
 */
public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;

    public RadioChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AppSettings settings = DatabaseProvider.getSettings();
        // Any kind other than 0 takes the language branch.
        if (kind == 0) {
            // Any id other than light or dark maps to 0, including -1 when the group is cleared.
            int theme = checkedId == R.id.radioThemeLight ? 1 : checkedId == R.id.radioThemeDark ? 2 : 0;
            settings.themePref.setValue(settings, AppSettings.properties[16], theme);
            // The stored number is passed through unchanged as the default night mode.
            AppCompatDelegateCompat.setDefaultNightMode(theme);
        } else {
            // Any id other than the two language buttons maps to the system choice.
            String language = checkedId == R.id.radioLangEn ? "en" : checkedId == R.id.radioLangDe ? "de" : "";
            settings.languagePref.setValue(settings, AppSettings.properties[17], language);
            // Applied right after it is stored, so the saved setting and the live locale list
            // match.
            AppCompatDelegateCompat.setApplicationLocales(LocaleListCompat.forLanguageTags(language));
        }
    }
}
