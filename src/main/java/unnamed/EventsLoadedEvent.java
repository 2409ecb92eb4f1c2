/*
 * Carries one download's outcome: FestivalListFragment picks its toast text from success and
 * counts eventIds, treating null as zero.
 */
package unnamed;

/** EventBus message: a download from the festival server ended; eventIds are the stored festivals' ids (null on failure). */
public final class EventsLoadedEvent {
    public final boolean success;
    public final Long[] eventIds;

    public EventsLoadedEvent(boolean success, Long[] eventIds) {
        this.success = success;
        this.eventIds = eventIds;
    }
}
