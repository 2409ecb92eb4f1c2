/*
 * Gson adapter that reads a "yyyy-MM-dd" string into a FestivalDay built from epoch milliseconds
 * in the device time zone, and writes a day back in the same pattern. Both directions use the US
 * locale so the text does not change with the device language.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Reads and writes a festival day as "yyyy-MM-dd"; a JSON null is null. */
public final class DayTypeAdapter extends TypeAdapter<FestivalDay> {

    @Override
    public FestivalDay read(JsonReader reader) throws IOException {
        // A JSON null must be consumed with nextNull; otherwise the reader stays positioned on it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        try {
            return new FestivalDay(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text).getTime());
        } catch (ParseException e) {
            // The parse failure is wrapped in an IOException because that is the checked exception
            // TypeAdapter.read declares.
            throw new IOException("Not a day: " + text, e);
        }
    }

    @Override
    public void write(JsonWriter writer, FestivalDay day) throws IOException {
        if (day == null) {
            writer.nullValue();
        } else {
            writer.value(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day));
        }
    }
}
