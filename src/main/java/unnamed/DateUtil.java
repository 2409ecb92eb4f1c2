package unnamed;

import java.util.Date;

/** The day-key converters (see DateConverter) under the name GigQuery and ScheduleQuery use. */
public final class DateUtil {
    public static Date fromTimestamp(Long dayKey) { return DateConverter.toDate(dayKey); }

    public static Date toDate(Long dayKey) { return DateConverter.toDate(dayKey); }

    public static String formatDate(Date date) { return DateFormatter.format(date); }
}
