// Grab-bag name: okio's ByteString.encodeUtf8 (PathUtil) as the code calls it, and the Room type
// converter between the stored day key (yyyyMMdd, see DateFormatter) and Date (the query classes),
// and the festival list factory.
package unnamed;

import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateConverter {
    /** A festival list of one provider, archived (past) or current. */
    public static FestivalListFragment newEventList(boolean archive, Provider provider) {
        FestivalListFragment fragment = new FestivalListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("archive", archive);
        arguments.putString("provider", provider.name());
        fragment.setArguments(arguments);
        return fragment;
    }

    public static ByteSequence encodeUtf8(String text) {
        return new ByteSequence(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A stored day key to its date (midnight, device time zone); null stays null. */
    public static Date toDate(Long dayKey) {
        if (dayKey == null) return null;
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(String.valueOf(dayKey));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A date to the day key it is stored as; null stays null. */
    public static Long toDayKey(Date date) {
        return date == null ? null : Long.valueOf(DateFormatter.format(date));
    }
}
