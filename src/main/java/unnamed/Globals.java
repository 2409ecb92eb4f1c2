/*
 * Static singletons created when the class first loads: the database, an HTTP client whose
 * interceptor can rewrite each request URL, and the shared event bus.
 */
package unnamed;

import net.dorvirel.festivalknifte.room.AppDatabase;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide objects; database is DatabaseProvider's. httpClient is the festival-data server's
 * client: a request under the code's own base URL goes to the base URL the settings hold
 * (AppSettings.KEY_BASE_URL) when one is set. updateEvents is the bus the update job posts to.
 */
public final class Globals {
    public static final String DEFAULT_BASE_URL = "https://www.festival-data.example/festival/";

    public static AppDatabase database = DatabaseProvider.getDatabase();

    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                String url = request.url().toString();
                String baseUrl = DatabaseProvider.getSettings().getBaseUrl();
                // The setting is read on every request, so a changed base URL applies to the next
                // call without a new client. A null or empty setting, or a URL outside the default
                // prefix, leaves the request as it is.
                if (baseUrl != null && !baseUrl.isEmpty() && url.startsWith(DEFAULT_BASE_URL)) {
                    // Only the prefix is swapped, and the rest of the path and query is kept;
                    // HttpUrl.get throws if the joined string is not a valid URL.
                    HttpUrl moved = HttpUrl.get(baseUrl + url.substring(DEFAULT_BASE_URL.length()));
                    request = request.newBuilder().url(moved).build();
                }
                return chain.proceed(request);
            })
            .build();

    /**
     * This is the same instance as EventBus.getDefault(), so posts here reach subscribers
     * registered on the default bus.
     */
    public static final EventBus updateEvents = EventBus.getDefault();
}
