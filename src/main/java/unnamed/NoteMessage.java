/*
 * Immutable bus message that GigViewHolder posts on a long press, carrying that row's gig.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventEntity;

/** EventBus message: the user asks to edit the note of a gig (the festival screen opens the note dialog). */
public final class NoteMessage {
    public final EventEntity target;

    public NoteMessage(EventEntity target) {
        this.target = target;
    }
}
