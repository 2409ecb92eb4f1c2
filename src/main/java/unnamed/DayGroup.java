/*
 * A value holder for one stage column of a timeline day. All fields are final, and the gig list is
 * kept as passed, so later changes to that list show here.
 */
package unnamed;

import java.util.List;

/** One stage's column of a timeline day: the stage and its gigs (GigItem: gig and minutes from the timeline start). */
public final class DayGroup {
    public final int eventId;
    public final long day;
    public final ScheduleEntry stage;
    public final List<GigItem> gigs;

    public DayGroup(int eventId, long day, ScheduleEntry stage, List<GigItem> gigs) {
        this.eventId = eventId;
        this.day = day;
        this.stage = stage;
        this.gigs = gigs;
    }
}
