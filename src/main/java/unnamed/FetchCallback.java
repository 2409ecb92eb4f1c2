/*
 * Runs after a download: it looks the festival up by key, marks it imported when found, then calls
 * after and returns its result. A missing festival skips only the marking; after still runs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import net.dorvirel.festivalknifte.model.EventHolder;

/**
 * After FestivalUpdateJob.fetchFestival (kind 2, a Clashfinder festival by its key): the fetched
 * festival is imported, then after runs. knownIds are the festival ids from before the download.
 */
public final class FetchCallback implements Function0 {
    public final String key;
    public final Integer[] knownIds;
    public final Function0 after;
    public final int kind;

    public FetchCallback(String key, Integer[] knownIds, Function0 after, int kind) {
        this.key = key;
        this.knownIds = knownIds;
        this.after = after;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // findByCode returns null when the download stored nothing under this key.
        EventHolder fetched = Globals.database.findByCode(key);
        if (fetched != null) {
            Globals.database.setImportedForIds(new Integer[]{fetched.getEvent().getId()});
        }
        return after.invoke();
    }
}
