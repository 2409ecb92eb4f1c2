package unnamed;

/** Room type converters between the stored hhmm number and TimeOfDay; null stays null. */
public class TimeUtil {
    public static Time toTime(Long hhmm) {
        return hhmm == null ? null : new Time((int) (hhmm / 100), (int) (hhmm % 100));
    }

    public static Time fromTimestamp(Long hhmm) {
        return toTime(hhmm);
    }

    public static Long toHhmm(TimeOfDay time) {
        return time == null ? null : time.toHhmm();
    }
}
