/*
 * Dialog button listener whose behavior is chosen by kind.
 */
package unnamed;

import android.content.DialogInterface;

/** A confirm dialog's negative button; kind 1 closes the dialog. */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NegativeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For any kind other than 1, the click does nothing here.
        switch (kind) {
            case 1:
                dialog.dismiss();
                break;
        }
    }
}
