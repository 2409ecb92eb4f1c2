/*
 * Maps a button kind to a system screen launched from the settings fragment; any kind other than 0
 * opens the ringtone picker.
 */
package unnamed;

import android.content.Intent;
import android.media.RingtoneManager;
import android.provider.Settings;
import android.view.View;

/** SettingsFragment's buttons: kind 0 opens the system's notification settings of the app, kind 1 the ringtone picker (request code 101). */
public final class ClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public ClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The extra names this app's package, so the settings screen shown is the app's own
            // and not the device-wide list.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, view.getContext().getPackageName());
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            // Launching through the fragment sends the chosen ringtone back to the fragment's
            // onActivityResult under request code 101.
            fragment.startActivityForResult(intent, 101);
        }
    }
}
