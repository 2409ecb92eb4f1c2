/*
 * Holds an hour and a minute and converts them to minutes of the day, to an hhmm number and to
 * zero-padded text. Gson reads and writes the type through HhmmAdapter.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;

/** A gig's start or end time, stored and sent as the hhmm number (1830 = 18:30). */
@JsonAdapter(TimeOfDay.HhmmAdapter.class)
public class TimeOfDay {
    public final int hour;
    public final int minute;

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int toMinutes() {
        // Example: 18:30 gives 18 × 60 + 30 = 1110. StageAdapter subtracts two of these values to
        // get a gig's length.
        return hour * 60 + minute;
    }

    public long toHhmm() {
        // Computed in long arithmetic; 18:30 gives 18 × 100 + 30 = 1830.
        return hour * 100L + minute;
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps ASCII digits whatever the device language is; 9:05 prints as 09:05.
        return String.format(Locale.ROOT, "%02d:%02d", hour, minute);
    }

    /** Gson: the hhmm number to a time and back; a JSON null is null. */
    public static final class HhmmAdapter extends TypeAdapter<TimeOfDay> {
        @Override
        public TimeOfDay read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // The whole number is handed to TimeUtil.toTime, which turns it into a time.
            return TimeUtil.toTime(reader.nextLong());
        }

        @Override
        public void write(JsonWriter writer, TimeOfDay time) throws IOException {
            if (time == null) writer.nullValue();
            else writer.value(time.toHhmm());
        }
    }
}
