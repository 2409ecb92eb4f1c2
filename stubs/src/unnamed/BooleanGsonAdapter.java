// Stands in for Gson's TypeAdapter<Boolean> in the shape the app's BooleanTypeAdapter is written: Gson's
// read hands its reader on as a JsonReader; write writes the JSON boolean (or null).
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class BooleanGsonAdapter extends TypeAdapter<Boolean> {
    public abstract Object read(JsonReader reader);

    @Override
    public final Boolean read(com.google.gson.stream.JsonReader in) {
        return (Boolean) read(new JsonReader(in));
    }

    @Override
    public final void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }
}
