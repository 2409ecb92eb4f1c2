/*
 * Carries the holder of the festival plus isUpdate, which tells the receiver to update the
 * festival instead of importing it anew.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventHolder;

/** EventBus message: import (or update) a Clashfinder festival by its key. */
public final class ClashfinderImportEvent {
    public final EventHolder holder;
    public final boolean isUpdate;

    public ClashfinderImportEvent(EventHolder holder, boolean isUpdate) {
        this.holder = holder;
        this.isUpdate = isUpdate;
    }
}
