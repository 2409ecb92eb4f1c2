/*
 * Wraps a millisecond time as a Date subtype and adds no behaviour.
 */
package unnamed;

import java.util.Date;

/** A festival day (a date without a time of day), as the server's gig rows give it ("yyyy-MM-dd"). */
public class FestivalDay extends Date {
    public FestivalDay(long time) {
        super(time);
    }
}
