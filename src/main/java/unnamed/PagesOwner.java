/*
 * Shared mutable state for page fragments; eventId and day stay null until assigned.
 */
package unnamed;

/** A page whose rows are loaded as "pages" (AlarmNotificationWorker variant 4 reads eventId and day). */
public abstract class PagesOwner extends BaseFragment {
    public StagePagesAdapter adapter;
    public Integer eventId;
    public Long day;
}
