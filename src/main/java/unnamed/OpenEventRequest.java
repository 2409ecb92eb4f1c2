/*
 * Immutable bus message naming the festival to open; any refresh before opening is done by the
 * subscriber.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventHolder;

/** EventBus message: open this festival, refreshing it first when it needs it. */
public final class OpenEventRequest {
    public final EventHolder holder;

    public OpenEventRequest(EventHolder holder) {
        this.holder = holder;
    }
}
