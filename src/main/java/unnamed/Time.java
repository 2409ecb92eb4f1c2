package unnamed;

/** The name ScheduleQuery uses for TimeOfDay. */
public class Time extends TimeOfDay {
    public Time(int hour, int minute) {
        super(hour, minute);
    }
}
