/*
 * A base for JSON readers. nullSafe returns the adapter itself when it is already a
 * NullSafeTypeAdapter, so repeated calls never wrap it twice.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class JsonTypeAdapter {
    public abstract Object read(JsonReader reader) throws MalformedURLException, UnknownHostException, JsonReadException;

    public final NullSafeTypeAdapter nullSafe() {
        return this instanceof NullSafeTypeAdapter ? (NullSafeTypeAdapter) this : new NullSafeTypeAdapter(this);
    }
}
