/*
 * Immutable message pairing one festival with the direction of its move; the constructor sets both
 * final fields, so subscribers see exactly what was posted.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventHolder;

/**
 * EventBus message: move a festival out of the current list (enabled: own ones to the archive,
 * Clashfinder/MusicBrainz ones out of the main list) or back in (not enabled).
 */
public final class EventToggleEvent {
    public final EventHolder holder;
    public final boolean enabled;

    public EventToggleEvent(EventHolder holder, boolean enabled) {
        this.holder = holder;
        this.enabled = enabled;
    }
}
