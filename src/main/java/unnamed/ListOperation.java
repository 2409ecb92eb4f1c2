/*
 * Walks a day's gigs once and flags each gig as it goes, keeping the current overlap run and that
 * run's furthest end. mark then flags the two ends of each finished run. gigs must already be
 * sorted by start, since each gig is compared only with the run before it.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the clash flags of one day's gigs (in list order, by start): gigs whose times overlap form
 * a run; the run's first gig is clashFirst, its last clashLast, a gig between them clashIncluded
 * when it ends within the run so far, else clashOver (it reaches past the run's end). A gig
 * overlapping nothing keeps no flag. Gigs without start or end time take no part.
 */
public final class ListOperation {
    public final List gigs;

    public ListOperation(List gigs) {
        this.gigs = gigs;
    }

    public final void run() {
        List<EventEntity> run = new ArrayList<>();
        // MIN_VALUE makes the first timed gig always open a new run.
        long runEnd = Long.MIN_VALUE;
        for (Object item : gigs) {
            EventEntity gig = (EventEntity) item;
            Long start = gig.toMillis(gig.getEntry().getStartTime());
            Long end = gig.toMillis(gig.getEndTime());
            if (start == null || end == null) {
                continue;
            }
            // A gig that starts at or after the run's end touches it without overlapping: one gig
            // ending at 20:00 and another starting at 20:00 do not clash.
            if (start >= runEnd) {
                mark(run);
                run.clear();
                runEnd = end;
            } else if (end > runEnd) {
                gig.clashOver = true;
                runEnd = end;
            } else {
                gig.clashIncluded = true;
            }
            run.add(gig);
        }
        // The last run is never closed inside the loop, so it is marked here.
        mark(run);
    }

    private static void mark(List<EventEntity> run) {
        // A run of one gig overlapped nothing, so it gets no first or last flag.
        if (run.size() < 2) {
            return;
        }
        run.get(0).clashFirst = true;
        run.get(run.size() - 1).clashLast = true;
    }
}
