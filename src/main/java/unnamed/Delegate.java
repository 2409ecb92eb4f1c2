package unnamed;

/**
 * A class the shrinker merged, told apart by its first constructor argument: 22 is the live
 * ticker's NotificationCompat.InboxStyle, whose lines AlarmNotificationWorker adds and reads
 * (its settings delegates carry this name too).
 */
public class Delegate {
    public final int kind;
    public Object lines;

    public Delegate(int kind, boolean unused) {
        this.kind = kind;
    }
}
