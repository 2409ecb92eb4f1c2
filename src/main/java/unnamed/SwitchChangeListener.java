/*
 * Writes a switch's new state straight to AppSettings. kind chooses the setting and the index into
 * AppSettings.properties that goes with it.
 */
package unnamed;

import android.widget.CompoundButton;

/** SettingsFragment's switches: kind 0 the live notification (slot 5), 1 show when locked (slot 15), 2 vibrate (slot 7). */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public SwitchChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AppSettings settings = DatabaseProvider.getSettings();
        switch (kind) {
            case 0:
                settings.notificationPref.setValue(settings, AppSettings.properties[5], checked);
                break;
            case 1:
                settings.showWhenLockedPref.setValue(settings, AppSettings.properties[15], checked);
                break;
            // Kind 2 and any other value write the vibrate setting.
            default:
                settings.vibratePref.setValue(settings, AppSettings.properties[7], checked);
                break;
        }
    }
}
