package unnamed;

import java.util.Locale;

/** A gig's start or end time, stored as the hhmm number (1830 = 18:30). */
public class TimeOfDay {
    public final int hour;
    public final int minute;

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int toMinutes() {
        return hour * 60 + minute;
    }

    public long toHhmm() {
        return hour * 100L + minute;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%02d:%02d", hour, minute);
    }
}
