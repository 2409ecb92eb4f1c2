/*
 * Dialog button listener that defers to the action given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/** A confirm dialog's positive button; kind 1 runs the given action. */
public class PositiveClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0<?> action;

    public PositiveClickListener(int kind, Function0<?> action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                // Only kind 1 runs the action, and its return value is dropped; for any other kind
                // the click does nothing here.
                action.invoke();
                break;
        }
    }
}
