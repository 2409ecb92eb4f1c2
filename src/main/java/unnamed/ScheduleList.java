/*
 * Holds a day's gigs; toList runs ListOperation over them and returns the very same list instance.
 */
package unnamed;

import java.util.List;

/** A day's gigs in start order (AlarmNotificationWorker variants 2 and 4): toList gives them with their clash flags set. */
public final class ScheduleList {
    public final List gigs;

    public ScheduleList(List gigs) {
        this.gigs = gigs;
    }

    public List toList() {
        new ListOperation(gigs).run();
        return gigs;
    }
}
