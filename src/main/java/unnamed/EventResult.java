/*
 * Pairs a day page's gig list with a Boolean flag. Both are final and stored as passed, so
 * showImages may be null and readers must handle that.
 */
package unnamed;

import java.util.List;

import net.dorvirel.festivalknifte.model.EventEntity;

/** A day page's load (AlarmNotificationWorker variant 2): the gigs, and whether the festival has more than one stage. */
public final class EventResult {
    public final List<EventEntity> events;
    public final Boolean showImages;

    public EventResult(List<EventEntity> events, Boolean showImages) {
        this.events = events;
        this.showImages = showImages;
    }
}
