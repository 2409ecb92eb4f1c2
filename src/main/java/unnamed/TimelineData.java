package unnamed;

/** The name AlarmNotificationWorker's timeline load uses for TimelineState. */
public final class TimelineData extends TimelineState {
    public static final String TAG = TimelineData.class.getName();
}
