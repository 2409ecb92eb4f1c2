package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shared helpers the code calls under one name. */
public final class DateConverter {
    /** Room type converter: a stored day key (yyyyMMdd) to its date, null stays null. */
    public static Date toDate(Long dayKey) {
        if (dayKey == null) return null;
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(String.valueOf(dayKey));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Room type converter: a date to the day key it is stored as, null stays null. */
    public static Long toDayKey(Date date) {
        return date == null ? null : Long.valueOf(DateFormatter.format(date));
    }

    // The other names the generated code uses for toDate.
    public static Date l(Long dayKey) { return toDate(dayKey); }

    public static Date fromTimestamp(Long dayKey) { return toDate(dayKey); }

    public static Date convert(Long dayKey) { return toDate(dayKey); }
}
