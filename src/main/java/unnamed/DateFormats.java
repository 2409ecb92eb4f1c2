/*
 * Formats dates as storage keys or display text. dayKey delegates to DateFormatter so keys match
 * everywhere, while format builds a device-locale formatter on each call.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Date texts: the day key and display patterns. */
public final class DateFormats {
    /** Reads a day key (yyyyMMdd). */
    public static final Lazy parser = LazyKt.lazy(() -> new SimpleDateFormat("yyyyMMdd", Locale.ROOT));

    public static String dayKey(Date date) {
        return DateFormatter.format(date);
    }

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
