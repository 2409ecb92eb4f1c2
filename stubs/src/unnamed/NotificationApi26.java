package unnamed;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for androidx core NotificationCompatBuilder's API-26 calls, with the values an unset
 * NotificationCompat.Builder passes (badge icon 0, no settings text, no shortcut, no timeout,
 * group alert behaviour 0).
 */
public final class NotificationApi26 {
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void setBadgeIconType(Notification.Builder builder) {
        builder.setBadgeIconType(0);
    }

    public static void setSettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    public static void setShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static void setTimeoutAfter(Notification.Builder builder) {
        builder.setTimeoutAfter(0L);
    }

    public static void setGroupAlertBehavior(Notification.Builder builder) {
        builder.setGroupAlertBehavior(0);
    }
}
