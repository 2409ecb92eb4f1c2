/*
 * A broadcast receiver whose kind is stored but never checked. Every broadcast it receives calls
 * updateLockOverlay on its target, which must be an EventActivity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.dorvirel.festivalknifte.EventActivity;

/** Receivers by kind; 1 = screen on/off and unlock update the festival screen's lock overlay. */
public final class ScreenStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ScreenStateReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((EventActivity) target).updateLockOverlay();
    }
}
