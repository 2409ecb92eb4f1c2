/*
 * Holds the three arrays of a parsed server answer. Only getters exist and nothing in this class
 * assigns the fields, so callers must check each array for null.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.Event;
import net.dorvirel.festivalknifte.model.Option;
import net.dorvirel.festivalknifte.model.Stage;

/** The festival-data server's answer: {"events":[...],"stages":[...],"options":[...]} (options are gigs); absent arrays are null. */
public final class FestivalResponse {
    private Event[] events;
    private Stage[] stages;
    private Option[] options;

    public Event[] getEvents() {
        return events;
    }

    public Stage[] getStages() {
        return stages;
    }

    public Option[] getOptions() {
        return options;
    }
}
