package unnamed;

import net.dorvirel.festivalknifte.MainActivity;
import net.dorvirel.festivalknifte.model.EventHolder;

/**
 * Re-imports a Clashfinder or MusicBrainz festival by its source key (launched on IO). The two
 * constructors are the two call sites: (key, update, activity, id) for Clashfinder and
 * (id, key, update, activity) for MusicBrainz. A first import opens the festival afterwards; an
 * update only refreshes it.
 */
public final class EventImportBlock extends SuspendLambda implements Function2 {
    public final String sourceKey;
    public final boolean isUpdate;
    public final MainActivity activity;
    public final int eventId;
    public final boolean musicBrainz;

    public EventImportBlock(String sourceKey, boolean isUpdate, MainActivity activity, int eventId, Continuation completion) {
        this(sourceKey, isUpdate, activity, eventId, false, completion);
    }

    public EventImportBlock(int eventId, String sourceKey, boolean isUpdate, MainActivity activity, Continuation completion) {
        this(sourceKey, isUpdate, activity, eventId, true, completion);
    }

    private EventImportBlock(String sourceKey, boolean isUpdate, MainActivity activity, int eventId, boolean musicBrainz,
                             Continuation completion) {
        super(2, completion);
        this.sourceKey = sourceKey;
        this.isUpdate = isUpdate;
        this.activity = activity;
        this.eventId = eventId;
        this.musicBrainz = musicBrainz;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new EventImportBlock(sourceKey, isUpdate, activity, eventId, musicBrainz, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((EventImportBlock) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        EventHolder festival = LinkImportBlock.importByKey(sourceKey, musicBrainz);
        if (festival != null && !isUpdate) {
            activity.runOnUiThread(() -> EventLauncher.openById(activity, festival.getEvent().getId()));
        }
        return Unit.INSTANCE;
    }
}
