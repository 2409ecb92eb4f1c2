/*
 * Function0 that acts on an activity target chosen at construction. Only kind 8 does anything; any
 * other kind returns Unit with no effect.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Callbacks by kind; 8 (MainActivity's Add festival, after the confirm dialog) opens the contact form. */
public final class IndexedCallback implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 8: {
                ContactDialog dialog = new ContactDialog();
                // The dialog gets an empty arguments bundle rather than none.
                dialog.setArguments(new Bundle());
                // target must be a FragmentActivity, or this cast throws a ClassCastException.
                dialog.show(((FragmentActivity) target).getSupportFragmentManager(), ContactDialog.TAG);
                break;
            }
        }
        // Unit is returned for every kind, as Function0<Unit> requires.
        return Unit.INSTANCE;
    }
}
