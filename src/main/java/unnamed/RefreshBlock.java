/*
 * Runs one refresh as a coroutine block that never suspends. create copies arity, holder and kind
 * onto a new completion. invoke starts that copy, and invokeSuspend does all the work in a single
 * step before returning Unit. Kinds 1, 3 and 4 post UpdateStartedEvent before any download starts,
 * so subscribers always see the start before the result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import net.dorvirel.festivalknifte.model.EventHolder;
import org.greenrobot.eventbus.EventBus;

/**
 * MainActivity's background refreshes (launched on IO), by kind: 1 = the own festivals (updateAll),
 * 3 = the Clashfinder list, 4 = the MusicBrainz list; each first posts UpdateStartedEvent (the
 * progress dialog), and the download ends with EventsLoadedEvent. 2 = the refresh an
 * OpenEventRequest asks for, after which the festival opens.
 */
public final class RefreshBlock extends SuspendLambda implements Function2 {
    /**
     * Given to the superclass as the block's parameter count and copied by create, so every fresh
     * instance keeps the same value.
     */
    public final int arity;
    public final int kind;
    /** Kind 2: the festival an OpenEventRequest asked to refresh before it opens. */
    public final EventHolder holder;

    public RefreshBlock(int arity, Continuation completion, int kind) {
        // Kinds 1, 3 and 4 carry no festival, so holder stays null for them.
        this(arity, null, completion, kind);
    }

    public RefreshBlock(EventHolder holder, Continuation completion, int kind) {
        // The holder form always uses arity 2, whatever kind it is given.
        this(2, holder, completion, kind);
    }

    private RefreshBlock(int arity, EventHolder holder, Continuation completion, int kind) {
        super(arity, completion);
        this.arity = arity;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new RefreshBlock(arity, holder, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each call runs on a new copy made by create, so one RefreshBlock can be launched more
        // than once.
        return ((RefreshBlock) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any refresh starts.
        ResultKt.throwOnFailure(result);
        switch (kind) {
            case 1:
                EventBus.getDefault().post(new UpdateStartedEvent());
                FestivalUpdateJob.updateAll();
                break;
            case 3:
                EventBus.getDefault().post(new UpdateStartedEvent());
                // The list's rows come with Provider 10 and no Imported flag: the followed (11) and
                // imported festivals get theirs back afterwards (DatabaseUpdateTask, mode 1).
                FestivalUpdateJob.downloadAll(new String[]{FestivalUpdateJob.buildListUrl("cf", null)},
                        new DatabaseUpdateTask(FlagIdsQuery.read(0, 11), FlagIdsQuery.read(1, 1), 1));
                break;
            case 4:
                EventBus.getDefault().post(new UpdateStartedEvent());
                // Works like kind 3 for the other list, with followed code 21 and mode 0. The id
                // lists are read when the task is built, which is before downloadAll runs.
                FestivalUpdateJob.downloadAll(new String[]{FestivalUpdateJob.buildListUrl("mb", null)},
                        new DatabaseUpdateTask(FlagIdsQuery.read(0, 21), FlagIdsQuery.read(1, 1), 0));
                break;
            // Only blocks made with the holder constructor can use kind 2, because a null holder
            // would fail on getEvent.
            case 2: {
                // Refreshed, the festival is asked to open again; the fresh holder needs no refresh.
                EventHolder fresh = FestivalUpdateJob.getFestival(holder.getEvent().getId());
                // When getFestival finds nothing, no request is posted and the festival does not
                // open.
                if (fresh != null) {
                    EventBus.getDefault().post(new OpenEventRequest(fresh));
                }
                break;
            }
            // Any other kind does no work and completes with Unit.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
