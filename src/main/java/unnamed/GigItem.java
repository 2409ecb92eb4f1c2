/*
 * Immutable carrier of one gig plus an optional timeline placement; all three fields are fixed at
 * construction.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventEntity;

/**
 * A gig row: of the selected festival in the widget (gig), or in a stage's column of the timeline
 * (gig, its stage, and its start in minutes from the timeline's start).
 */
public final class GigItem extends WidgetItem {
    public final EventEntity gig;
    public final ScheduleEntry stage;
    public final int offset;

    public GigItem(EventEntity gig) {
        // A widget row has no placement, so stage is null and offset 0; a null stage marks such a
        // row.
        this(gig, null, 0);
    }

    public GigItem(EventEntity gig, ScheduleEntry stage, int offset) {
        this.gig = gig;
        this.stage = stage;
        this.offset = offset;
    }
}
