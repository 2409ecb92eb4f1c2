/*
 * Coroutine body that runs a link import off the UI thread, then switches to the UI thread to open
 * the result or report a failure. importByKey holds the blocking work. It downloads by key through
 * FestivalUpdateJob and looks the festival up in the database by the same key. When one is found,
 * it runs a DatabaseUpdateTask on its id. create builds a new block around the same key, activity
 * and kind for each run, and invoke resumes that block with Unit.
 */
package unnamed;

import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import net.dorvirel.festivalknifte.MainActivity;
import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.EventHolder;

/**
 * Imports a festival by the key of a link (launched on IO): kind 0 from Clashfinder, kind 1 from
 * MusicBrainz. The festival is then followed (provider 11 / 21, imported) and opened; when the
 * server has no festival for the key, the progress dialog closes and the failure is shown.
 */
public final class LinkImportBlock extends SuspendLambda implements Function2 {
    public final String key;
    public final MainActivity activity;
    public final int kind;

    public LinkImportBlock(String key, MainActivity activity, Continuation completion, int kind) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, completion);
        this.key = key;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new LinkImportBlock(key, activity, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LinkImportBlock) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure passed in on resumption is rethrown before any import starts.
        ResultKt.throwOnFailure(result);
        EventHolder festival = importByKey(key, kind == 1);
        // festival is effectively final, so the UI task sees the lookup result as it was when the
        // import finished.
        activity.runOnUiThread(() -> {
            if (festival != null) {
                EventLauncher.openById(activity, festival.getEvent().getId());
            } else {
                // Called directly, not posted, because this code already runs on the UI thread.
                new IndexedRunnable(11, activity).run();
                Toast.makeText(activity, R.string.clashfinder_import_failed, Toast.LENGTH_LONG).show();
            }
        });
        return Unit.INSTANCE;
    }

    /** Downloads the festival with this Clashfinder or MusicBrainz key and follows it; null if none. */
    public static EventHolder importByKey(String key, boolean musicBrainz) {
        if (musicBrainz) {
            // A MusicBrainz key becomes a one-URL download through buildUrl with the "mb" segment;
            // other keys go through fetchFestival.
            FestivalUpdateJob.downloadAll(new String[]{FestivalUpdateJob.buildUrl("mb", key, null, true)}, () -> Unit.INSTANCE);
        } else {
            FestivalUpdateJob.fetchFestival(key, () -> Unit.INSTANCE);
        }
        // Read back after the download, by title for MusicBrainz keys and by code otherwise; null
        // here makes the UI task show the failure toast.
        EventHolder festival = musicBrainz ? Globals.database.findByTitle(key) : Globals.database.findByCode(key);
        if (festival != null) {
            Integer[] ids = {festival.getEvent().getId()};
            // Both id arguments get the same one-element array.
            new DatabaseUpdateTask(ids, ids, musicBrainz ? 0 : 1).invoke();
        }
        return festival;
    }
}
