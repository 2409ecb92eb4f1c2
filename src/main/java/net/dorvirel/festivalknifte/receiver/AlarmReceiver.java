/*
 * Each alarm broadcast starts an AlarmTask on the application context, since the receiver's own
 * context is valid only during onReceive.
 */
package net.dorvirel.festivalknifte.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AlarmTask;

/** The live-ticker alarm: runs the tickers and the next alarm again. */
public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new AlarmTask(context.getApplicationContext()).execute();
    }
}
