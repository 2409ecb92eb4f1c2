/*
 * Carries just the id of the festival whose gig marks changed; nothing else travels with the
 * message.
 */
package unnamed;

/** EventBus message: the gig marks of a festival changed (hide stage, show all, dehighlight all). */
public final class ClashfinderUpdatedEvent {
    public final int eventId;

    public ClashfinderUpdatedEvent(int eventId) {
        this.eventId = eventId;
    }
}
