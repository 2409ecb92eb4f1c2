package unnamed;

import android.content.Context;

/**
 * Stand-in name for kotlinx's CoroutineDispatcher type (Dispatchers.Default); also the holder of
 * the application context (get(), as FestivalUpdateJob reads it).
 */
public interface ContextHolder extends CoroutineContext {
    static Context get() {
        return DatabaseProvider.getAppContext();
    }
}
