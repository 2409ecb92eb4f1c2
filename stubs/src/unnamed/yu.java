package unnamed;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/** Stand-in bridge: Gson's GsonBuilder under the code's short name; e = the date pattern, c = registerTypeAdapter. */
public final class yu {
    public final GsonBuilder builder = new GsonBuilder();
    public String e;

    public yu c(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }
}
