/*
 * Immutable bus message carrying the festival holder and a flag set when an existing import is
 * being updated.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventHolder;

/** EventBus message: import (or update) a MusicBrainz festival by its key. */
public final class MusicbrainzImportEvent {
    public final EventHolder holder;
    public final boolean isUpdate;

    public MusicbrainzImportEvent(EventHolder holder, boolean isUpdate) {
        this.holder = holder;
        this.isUpdate = isUpdate;
    }
}
