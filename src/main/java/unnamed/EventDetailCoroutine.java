/*
 * A coroutine state machine: invoke creates a fresh copy bound to the given completion and runs
 * it. Label 0 starts the load, and any later label resumes with the loaded value.
 */
package unnamed;

import kotlin.ResultKt;
import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.EventActivity;

/**
 * Opens a festival by id on the festival screen: loads it on IO, then shows it, or closes the
 * screen when there is no such festival.
 */
public final class EventDetailCoroutine extends SuspendLambda implements Function2 {
    public final int eventId;
    public final EventActivity activity;
    public int label;

    public EventDetailCoroutine(int eventId, Continuation completion, EventActivity activity) {
        super(2, completion);
        this.eventId = eventId;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((EventDetailCoroutine) create((Continuation) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new EventDetailCoroutine(eventId, completion, activity);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object event;
        // On the first entry the label moves to 1 before the loader is called, so a suspended load
        // later resumes in the else branch.
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            event = EventScreenLoadersKt.loadEventById(eventId, this);
            if (event == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                // Returning the suspension marker hands control back; the block is resumed later
                // with the load's result.
                return event;
            }
        } else {
            ResultKt.throwOnFailure(result);
            event = result;
        }
        // A null result means there is no festival with that id, so the screen is closed instead
        // of being left empty.
        if (event == null) {
            activity.finish();
        } else {
            activity.setEvent((EventHolder) event);
        }
        return kotlin.Unit.INSTANCE;
    }
}
