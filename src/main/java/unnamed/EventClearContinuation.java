/*
 * Runs one of three coroutine bodies against the activity's event, chosen by mode. Mode 0 clears
 * every band flag of each gig entry, clears the event's own flag, posts ClashfinderUpdatedEvent
 * and refreshes widgets. Mode 1 clears only attendance and posts the event. Any other mode returns
 * the rows from getAllByEvent. Each call to invoke first makes a fresh copy through create, bound
 * to the given completion, and then runs invokeSuspend on that copy.
 */
package unnamed;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import net.dorvirel.festivalknifte.EventActivity;
import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.room.AppDatabase;

import org.greenrobot.eventbus.EventBus;

public final class EventClearContinuation extends SuspendLambda implements Function2
{
    /**
     * The mode is fixed at construction and carried into every copy made by create.
     */
    public final int mode;
    public final EventActivity activity;
    
    public EventClearContinuation(final int mode, final Continuation continuation, final EventActivity activity) {
        super(2, continuation);
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object scope, final Object completion) {
        switch (this.mode) {
            default: {
                // Only this branch returns what invokeSuspend produced, the event's rows. Modes 0
                // and 1 run for their side effects and return Unit.
                return ((EventClearContinuation)this.create((Continuation)completion, (CoroutineScope)scope)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                ((EventClearContinuation)this.create((Continuation)completion, (CoroutineScope)scope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: {
                ((EventClearContinuation)this.create((Continuation)completion, (CoroutineScope)scope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
    
    @Override
    public final Continuation create(final Continuation continuation, final Object o) {
        switch (this.mode) {
            default: {
                // Any unknown mode becomes 2 in the copy, and 2 still falls into the default
                // branch of invoke and invokeSuspend.
                return new EventClearContinuation(2, continuation, this.activity);
            }
            case 1: {
                return new EventClearContinuation(1, continuation, this.activity);
            }
            case 0: {
                return new EventClearContinuation(0, continuation, this.activity);
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        switch (this.mode) {
            default: {
                // throwOnFailure rethrows a failed resume result, so no database work runs after
                // an error.
                ResultKt.throwOnFailure(result);
                return DatabaseProvider.getDatabase().getAllByEvent(this.activity.event.getEntity().getId());
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                final AppDatabase access$getDatabase = DatabaseProvider.getDatabase();
                final EventHolder access$getEvent = this.activity.event;
                final GigDao dao = access$getDatabase.bandDao();
                final int eventId = access$getEvent.getEntity().getId();
                // The event's entries are fetched once through DBUtil.performBlocking and then
                // updated one by one. An empty list skips straight to the post.
                for (final EventEntity entry : (List<EventEntity>)DBUtil.performBlocking(dao.database, true, false, new GigQuery(eventId, 5, dao))) {
                    access$getDatabase.setBandAttendance(entry, false, false);
                }
                // Posting after the loop means subscribers such as EventListFragment get one
                // message and reload once, after all rows have changed.
                EventBus.getDefault().post(new ClashfinderUpdatedEvent(access$getEvent.getEntity().getId()));
                return Unit.INSTANCE;
            }
            case 0: {
                ResultKt.throwOnFailure(result);
                final AppDatabase access$getDatabase2 = DatabaseProvider.getDatabase();
                final EventHolder access$getEvent2 = this.activity.event;
                final GigDao dao2 = access$getDatabase2.bandDao();
                final int eventId2 = access$getEvent2.getEntity().getId();
                for (final EventEntity entry : (List<EventEntity>)DBUtil.performBlocking(dao2.database, true, false, new GigQuery(eventId2, 5, dao2))) {
                    access$getDatabase2.setBandFlags(entry, false, false, false);
                }
                // Only mode 0 clears the event's own flag and refreshes widgets.
                access$getDatabase2.setEventFlag(access$getEvent2, false);
                EventBus.getDefault().post(new ClashfinderUpdatedEvent(access$getEvent2.getEntity().getId()));
                AppUtils.refreshWidgets(DatabaseProvider.getAppContext());
                return Unit.INSTANCE;
            }
        }
    }
}
