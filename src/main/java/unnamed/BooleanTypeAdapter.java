/*
 * Reads a JSON boolean and turns a JSON null token into a Java null instead of a boxed Boolean.
 */
package unnamed;

public class BooleanTypeAdapter extends BooleanGsonAdapter {

    @Override
    public final Object read(final JsonReader reader) {
        final int token = reader.peek();

        // token code 9 marks a JSON null
        if (token == 9) {
            reader.nextNull();
            return null;
        }

        return reader.nextBoolean();
    }

}
