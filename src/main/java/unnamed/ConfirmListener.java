/*
 * Runs as the Kotlin no-argument callback of a confirmation dialog and always returns Unit. The
 * kind picks the action and decides how target is cast: an EventHolder for 0 and a String for 1.
 * Other kinds do nothing.
 */
package unnamed;

import android.os.Bundle;

import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.EventActivity;

/**
 * Confirmed dialog actions of the festival screen by kind: 0 = open the contact form for the
 * festival (a correction), 1 = import the shared view link.
 */
public final class ConfirmListener implements kotlin.jvm.functions.Function0<Object> {
    public final EventActivity activity;
    public final int kind;
    public final Object target;

    public ConfirmListener(EventActivity activity, int kind, Object target) {
        this.activity = activity;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                Bundle arguments = new Bundle();
                // Only the festival's name is prefilled; name, email and message are absent from
                // the bundle, so they open empty.
                arguments.putString("festival", ((EventHolder) target).getEntity().getName());
                ContactDialog dialog = new ContactDialog();
                dialog.setArguments(arguments);
                dialog.show(activity.getSupportFragmentManager(), ContactDialog.TAG);
                break;
            }
            case 1:
                // The string is passed to the activity unchanged.
                activity.importFromLink((String) target);
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
