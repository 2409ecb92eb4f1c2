/*
 * Starts the live-ticker work: execute launches AlarmNotificationWorker on the IO dispatcher in
 * GlobalScope and returns at once, so the work is not tied to any screen's lifetime.
 * createNotificationChannel sets up the channel the tickers post to. lastTicker is static, shared
 * by all tasks for the life of the process.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import net.dorvirel.festivalknifte.R;

/**
 * Posts the live tickers of the running festivals and sets the next alarm: execute() runs
 * AlarmNotificationWorker kind 7 for this task on the IO dispatcher.
 */
public class AlarmTask {
    public static final String TAG = "AlarmTask";
    /** The summary of the last ticker posted, so an unchanged ticker that is still shown is not posted again. */
    public static String lastTicker = "";
    public final Context context;

    public AlarmTask(Context context) {
        this.context = context;
    }

    public void createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("livetickers",
                    context.getString(R.string.settings_live_notification), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public void execute() {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AlarmNotificationWorker(this, null, 7));
    }
}
