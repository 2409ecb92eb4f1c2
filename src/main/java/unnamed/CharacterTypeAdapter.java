/*
 * Reads a JSON value as one character: null for a JSON null, the only char of a one-character
 * string, and a JsonSyntaxException with the reader path for any other length, such as "" or "ab".
 */
package unnamed;

public class CharacterTypeAdapter extends JsonTypeAdapter
{
    @Override
    public final Object read(final JsonReader jsonReader) {
        // token 9 marks a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        final String nextString = jsonReader.nextString();
        if (nextString.length() == 1) {
            return nextString.charAt(0);
        }
        throw new JsonSyntaxException(new StringBuilder().append("Expecting character, got: ").append(nextString).append("; at ").append(jsonReader.getPath(true)).toString());
    }
}
