/*
 * Routes the text a dialog returns by kind. target must be a NoteMessage for kind 2 and an
 * EventActivity for kind 3, or the cast throws; any other kind does nothing.
 */
package unnamed;

import net.dorvirel.festivalknifte.EventActivity;

/**
 * Text-input dialog callbacks by kind (invoked with the entered text): 2 = save the note of the
 * NoteMessage's gig, 3 = import the shared view whose link or key was entered.
 */
public final class ButtonListener implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public ButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object text) {
        switch (kind) {
            case 2:
                GigAction.launch(((NoteMessage) target).target, 2, (String) text);
                break;
            case 3:
                ((EventActivity) target).importFromLink((String) text);
                break;
            default:
                break;
        }
        // Returns Unit because the Kotlin function type expects a value back.
        return kotlin.Unit.INSTANCE;
    }
}
