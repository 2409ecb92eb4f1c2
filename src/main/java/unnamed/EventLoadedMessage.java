/*
 * Holds one gig entry, fixed at construction, for subscribers that switch to that gig's day page.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventEntity;

/** EventBus message: show the day page of a gig (entry) on the festival screen. */
public final class EventLoadedMessage {
    public final EventEntity entry;

    public EventLoadedMessage(EventEntity entry) {
        this.entry = entry;
    }
}
