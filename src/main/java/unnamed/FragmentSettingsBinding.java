/*
 * Holds final references to the settings screen's root scroll view and the buttons, radio groups,
 * switches, texts and ringtone row inside it, so SettingsFragment can reach each view through a
 * field instead of looking it up.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

/** View binding of layout/fragment_settings: the views SettingsFragment uses. */
public final class FragmentSettingsBinding {
    public final ScrollView root;
    public final Button buttonNotificationSettings;
    public final Button buttonOverwriteDateTime;
    public final Button buttonRingtone;
    public final LinearLayout layoutRingtone;
    public final RadioGroup radioGroupLanguage;
    public final RadioGroup radioGroupTheme;
    public final Switch switchNotification;
    public final Switch switchOverwriteDateTime;
    public final Switch switchShowWhenLocked;
    public final Switch switchVibrate;
    public final TextView textAcousticNotification;
    public final TextView textOverwriteDateTime;
    public final TextView textVibrate;

    /**
     * Stores each argument unchanged in the field of the same name, with no null checks or
     * lookups. Callers must pass views already found in the inflated layout, in exactly this
     * parameter order. Several parameters share a type (three Buttons, four Switches, three
     * TextViews), so a swapped pair would still compile but wire the wrong view.
     */
    public FragmentSettingsBinding(ScrollView root, Button buttonNotificationSettings, Button buttonOverwriteDateTime,
            Button buttonRingtone, LinearLayout layoutRingtone, RadioGroup radioGroupLanguage, RadioGroup radioGroupTheme,
            Switch switchNotification, Switch switchOverwriteDateTime, Switch switchShowWhenLocked, Switch switchVibrate,
            TextView textAcousticNotification, TextView textOverwriteDateTime, TextView textVibrate) {
        this.root = root;
        this.buttonNotificationSettings = buttonNotificationSettings;
        this.buttonOverwriteDateTime = buttonOverwriteDateTime;
        this.buttonRingtone = buttonRingtone;
        this.layoutRingtone = layoutRingtone;
        this.radioGroupLanguage = radioGroupLanguage;
        this.radioGroupTheme = radioGroupTheme;
        this.switchNotification = switchNotification;
        this.switchOverwriteDateTime = switchOverwriteDateTime;
        this.switchShowWhenLocked = switchShowWhenLocked;
        this.switchVibrate = switchVibrate;
        this.textAcousticNotification = textAcousticNotification;
        this.textOverwriteDateTime = textOverwriteDateTime;
        this.textVibrate = textVibrate;
    }
}
