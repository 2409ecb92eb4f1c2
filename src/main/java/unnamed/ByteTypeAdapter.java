/*
 * Reads a JSON number as a Byte and returns null both for a JSON null and for values outside the
 * accepted range.
 */
package unnamed;

public class ByteTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // token 9 is a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        int nextInt;
        try {
            nextInt = jsonReader.nextInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // The accepted range is -128 to 255, so 200 passes and is cast to the byte -56, while 300
        // only logs a warning.
        if (nextInt <= 255 && nextInt >= -128) {
            return Byte.valueOf((byte) nextInt);
        }
        Warnings.warn("Lossy conversion from ", nextInt, " to byte; at path ", jsonReader.getPath(true));
        return null;
    }
}
