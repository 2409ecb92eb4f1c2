/*
 * DialogFragment that builds a plain alert with the app name as title, a fixed message and an OK
 * button with no listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import net.dorvirel.festivalknifte.R;

/** The Info screen's dialog about the app. */
public final class InfoDialog extends DialogFragment {
    /**
     * The fragment tag is derived from the class name.
     */
    public static final String TAG = InfoDialog.class.getName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built again on every creation, including after recreation, because the dialog keeps no
        // state of its own.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(R.string.info_dialog_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
