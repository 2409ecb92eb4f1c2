/*
 * Builds a TimeOfDay from an hour and minute or from a Calendar, dropping the Calendar's seconds;
 * getTime returns toMinutes unchanged.
 */
package unnamed;

import java.util.Calendar;

/** A time of day (TimeOfDay) as the timeline names it; getTime gives its minute of the day. */
public final class CalendarDay extends TimeOfDay {
    public CalendarDay(int hour, int minute) {
        super(hour, minute);
    }

    public CalendarDay(Calendar calendar) {
        this(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public int getTime() {
        return toMinutes();
    }
}
