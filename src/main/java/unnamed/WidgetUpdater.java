/*
 * Refetches one festival by id through FestivalUpdateJob.getFestival and ignores what it returns.
 */
package unnamed;

/** The widget's reload of one festival (FestivalTasks.reloadWidget): the festival update fetches it. */
public final class WidgetUpdater {
    public static void reloadEvent(int eventId) {
        FestivalUpdateJob.getFestival(eventId);
    }
}
