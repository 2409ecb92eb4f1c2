/*
 * A coroutine block whose create copies the festival id, the pending broadcast result and the
 * kind, and whose invokeSuspend runs the widget reload in one step without suspending.
 */
package unnamed;

import android.content.BroadcastReceiver;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * The widget's reload of one festival, launched on IO by FestivalWidgetProvider: kind 3 runs
 * FestivalTasks.reloadWidget, which reloads the festival and finishes the broadcast.
 */
public final class EventReloadBlock extends SuspendLambda implements Function2 {
    public final int eventId;
    public final BroadcastReceiver.PendingResult pendingResult;
    public final int kind;

    public EventReloadBlock(int eventId, BroadcastReceiver.PendingResult pendingResult, Continuation completion, int kind) {
        super(2, completion);
        this.eventId = eventId;
        this.pendingResult = pendingResult;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new EventReloadBlock(eventId, pendingResult, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((EventReloadBlock) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A new FestivalTasks is made for each run, and the block returns Unit as soon as
        // reloadWidget returns.
        new FestivalTasks().reloadWidget(pendingResult, eventId);
        return Unit.INSTANCE;
    }
}
