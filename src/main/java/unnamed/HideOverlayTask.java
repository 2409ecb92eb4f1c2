/*
 * Runnable for delayed UI work. run ignores kind, always casts target to EventActivity and hides
 * its lock overlay, so target must be that activity.
 */
package unnamed;

import net.dorvirel.festivalknifte.EventActivity;

/** Delayed actions by kind; 8 = the lock overlay's hint times out (the overlay turns clear again). */
public final class HideOverlayTask implements Runnable {
    public final int kind;
    public final Object target;

    public HideOverlayTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((EventActivity) target).setLockOverlayVisible(false);
    }
}
