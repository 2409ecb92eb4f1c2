// Gson's JsonReader under the name BooleanTypeAdapter reads with (see JsonReader).
package unnamed;

public class JsonTokenReader extends JsonReader {
    public JsonTokenReader(com.google.gson.stream.JsonReader in) {
        super(in);
    }
}
