package unnamed;

import android.app.Notification;

/** Stand-in for androidx core NotificationCompatBuilder's API-29 calls (no bubble set). */
public final class NotificationApi29 {
    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }
}
