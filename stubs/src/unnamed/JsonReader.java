// Stands in for Gson's com.google.gson.stream.JsonReader as the Gson library copies call it: R8 unboxed
// JsonToken, so peek() gives the token's ordinal + 1 (9 = NULL), and checked exceptions pass unchecked.
// It reads through the real Gson reader it wraps.
package unnamed;

import java.io.IOException;

public class JsonReader {
    public final com.google.gson.stream.JsonReader in;

    public JsonReader(com.google.gson.stream.JsonReader in) {
        this.in = in;
    }

    public int peek() {
        return call(() -> in.peek().ordinal() + 1);
    }

    public void nextNull() {
        call(() -> { in.nextNull(); return null; });
    }

    public boolean nextBoolean() {
        return call(in::nextBoolean);
    }

    public int nextInt() {
        return call(in::nextInt);
    }

    public String nextString() {
        return call(in::nextString);
    }

    public String getPath(boolean previous) {
        return previous ? in.getPreviousPath() : in.getPath();
    }

    interface Read<T> {
        T read() throws IOException;
    }

    static <T> T call(Read<T> read) {
        try {
            return read.read();
        } catch (IOException e) {
            throw JsonReader.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> E rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
