/*
 * A widget list row type that wraps one festival holder for display.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventHolder;

/** A festival row of the widget's festival list. */
public final class EventItem extends WidgetItem {
    public final EventHolder event;

    public EventItem(EventHolder event) {
        this.event = event;
    }
}
