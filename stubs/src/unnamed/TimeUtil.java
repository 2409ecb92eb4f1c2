// Grab-bag name: here the type of Material's picker OnSelectionChangedListener (ListenerRegistry); the
// Room time converter in the query classes uses the same name (hhmm number <-> TimeOfDay, null
// stays null).
package unnamed;

public class TimeUtil {
    public static TimeOfDay toTime(Long hhmm) {
        return hhmm == null ? null : new TimeOfDay((int) (hhmm / 100), (int) (hhmm % 100));
    }

    public static TimeOfDay fromTimestamp(Long hhmm) {
        return toTime(hhmm);
    }

    public static Long toHhmm(TimeOfDay time) {
        return time == null ? null : time.toHhmm();
    }
}
