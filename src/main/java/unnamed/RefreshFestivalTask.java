/*
 * Downloads one festival's changes in a single coroutine step that does not suspend. It then hands
 * control to a ToggleFestivalCallback for the same id, with loadEvent false.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * FestivalUpdateJob.getFestival's background refresh of an imported festival (launched on IO):
 * downloads what changed since mtime and keeps the festival imported.
 */
public final class RefreshFestivalTask extends SuspendLambda implements Function2 {
    public final String type;
    public final String targetId;
    public final long mtime;
    public final int id;

    public RefreshFestivalTask(String type, String targetId, long mtime, int id, Continuation completion) {
        super(2, completion);
        this.type = type;
        this.targetId = targetId;
        this.mtime = mtime;
        this.id = id;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        // All four values are copied onto the new completion, so relaunching repeats exactly the
        // same download.
        return new RefreshFestivalTask(type, targetId, mtime, id, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RefreshFestivalTask) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The trailing false goes to buildUrl. The callback also gets false as loadEvent, which
        // marks this as an update rather than a first import.
        FestivalUpdateJob.downloadAll(new String[]{FestivalUpdateJob.buildUrl(type, targetId, mtime, false)},
                new ToggleFestivalCallback(id, false));
        return Unit.INSTANCE;
    }
}
