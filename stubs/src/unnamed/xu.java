package unnamed;

import com.google.gson.Gson;

/**
 * Stand-in bridge: Gson under the code's short name; new xu(builder) = builder.create(), a(json) =
 * fromJson(json, FestivalResponse.class) (its one call site reads the festival server's answer; the
 * class argument was lost).
 */
public final class xu {
    public final Gson gson;

    public xu(yu builder) {
        if (builder.e != null) {
            builder.builder.setDateFormat(builder.e);
        }
        this.gson = builder.builder.create();
    }

    public Object a(String json) {
        return gson.fromJson(json, FestivalResponse.class);
    }
}
