package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Stand-in for androidx NotificationCompat.Builder as the live ticker (AlarmNotificationWorker)
 * uses it: the builder's fields under the names the code reads, because the code carries
 * NotificationCompatBuilder.build() inlined and builds the platform notification from them.
 */
public final class FutureWorker extends NotificationCompat.Builder {
    public Context context;
    public ArrayList actions;
    public ArrayList persons;
    public ArrayList invisibleActions;
    public ArrayList people;
    public boolean showWhen;
    public boolean allowGeneratedActions;
    public Notification notification;
    public String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public Bundle extras;
    public Delegate style;

    public FutureWorker() {
        super(null, (String) null);
    }

    public static CharSequence limitLength(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    /**
     * Only stores the style; androidx's setStyle also links the style back to the builder.
     */
    public FutureWorker setStyle(Delegate style) {
        this.style = style;
        return this;
    }
}
