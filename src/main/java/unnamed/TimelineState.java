/*
 * A mutable holder for one timeline day; the stage list starts empty and is filled in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A timeline day: its first and last minute (minutes of the day) and one group of gigs per stage. */
public class TimelineState {
    public static final String TAG = TimelineState.class.getName();

    public int startMinutes;
    public int endMinutes;
    public final List<DayGroup> stages = new ArrayList<>();
}
