/*
 * Both constructors fill the same fields, create copies them into a new block, and invoke runs
 * that block at once. invokeSuspend fetches the festival through FestivalUpdateJob.getFestival
 * and, on a first import only, opens it on the UI thread.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import net.dorvirel.festivalknifte.MainActivity;
import net.dorvirel.festivalknifte.model.EventHolder;

/**
 * Imports a Clashfinder or MusicBrainz festival of its list (launched on IO); getFestival sends its
 * source key as the remote id. The two constructors are the two call sites: (key, update, activity,
 * id) for Clashfinder and (id, key, update, activity) for MusicBrainz. A first import opens the
 * festival afterwards; an update only refreshes it.
 */
public final class EventImportBlock extends SuspendLambda implements Function2 {
    public final boolean isUpdate;
    public final MainActivity activity;
    public final int eventId;

    public EventImportBlock(String sourceKey, boolean isUpdate, MainActivity activity, int eventId, Continuation completion) {
        super(2, completion);
        this.isUpdate = isUpdate;
        this.activity = activity;
        this.eventId = eventId;
    }

    public EventImportBlock(int eventId, String sourceKey, boolean isUpdate, MainActivity activity, Continuation completion) {
        // Delegates with the arguments reordered, so both call sites build identical blocks.
        this(sourceKey, isUpdate, activity, eventId, completion);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new EventImportBlock(null, isUpdate, activity, eventId, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((EventImportBlock) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        EventHolder festival = FestivalUpdateJob.getFestival(eventId);
        // If no festival comes back, nothing opens; an update never opens a screen, so the current
        // one stays as it is.
        if (festival != null && !isUpdate) {
            // The block runs on IO, so the festival screen is started through runOnUiThread.
            activity.runOnUiThread(() -> EventLauncher.openById(activity, festival.getEvent().getId()));
        }
        return Unit.INSTANCE;
    }
}
