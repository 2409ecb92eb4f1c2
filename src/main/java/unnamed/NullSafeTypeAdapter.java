/*
 * Wraps another JsonTypeAdapter. A JSON null is consumed and returned as null before the delegate
 * sees it, and every other token is handed to the delegate's read.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class NullSafeTypeAdapter extends JsonTypeAdapter {

    public final JsonTypeAdapter delegate;

    public NullSafeTypeAdapter(JsonTypeAdapter delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws MalformedURLException, UnknownHostException, JsonReadException {
        // token code 9 marks a JSON null
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        return this.delegate.read(reader);
    }

    @Override
    public final String toString() {
        // Names the wrapped adapter. For example, a delegate whose toString is "X" gives
        // "NullSafeTypeAdapter[X]".
        return "NullSafeTypeAdapter[" + delegate + "]";
    }

}
