/*
 * Builds the yyyyMMdd key with the root locale so the digits never depend on the user's language;
 * formatDay gives exactly the same text.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The digits-only day key (yyyyMMdd, device time zone) that event Start/End and gig Day are stored
 * and compared as.
 */
public final class DateFormatter {
    public static String format(Date date) {
        // A fresh formatter per call means no SimpleDateFormat instance is shared between callers.
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(date);
    }

    public static String formatDay(Date date) {
        return format(date);
    }
}
