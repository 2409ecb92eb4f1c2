/*
 * Wraps three suspend functions as a restartable coroutine block. create stores the scope it is
 * launched in, and invokeSuspend calls the function for the kind on the first resume. If that
 * function suspends, the block returns the suspend marker and finishes with Unit when it is
 * resumed. label records that the call was already made, so a resume does not repeat it.
 */
package unnamed;

import kotlin.ResultKt;
import net.dorvirel.festivalknifte.EventActivity;
import net.dorvirel.festivalknifte.MainActivity;

/**
 * Main-thread blocks whose bodies are the Kotlin funs of ScheduleCoroutine.kt, by kind: 2 =
 * loadAndShowEvent (open a festival by key), 5 = showTimeline, 6 = updateEditVisibility.
 */
public final class ScheduleCoroutine extends SuspendLambda implements Function2 {
    public final String key;
    public final Object target;
    public final int kind;
    /**
     * The CoroutineScope the block was created in; only the default kind passes it on.
     */
    public Object scope;
    /**
     * 0 before the call and 1 once it has been made. A resume with label 1 goes straight to
     * returning Unit.
     */
    public int label;

    public ScheduleCoroutine(String key, Object target, Continuation completion, int kind) {
        super(2, completion);
        this.key = key;
        this.target = target;
        this.kind = kind;
    }

    public ScheduleCoroutine(Object target, Continuation completion, int kind) {
        this(null, target, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ScheduleCoroutine) create((Continuation) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        // key, target and kind are copied. scope takes the value create receives, which invoke
        // passes as the launching scope.
        ScheduleCoroutine block = new ScheduleCoroutine(key, target, completion, kind);
        block.scope = value;
        return block;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // On a resume after suspension, this rethrows a failure from the called function.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            // label is set before the call, so the resume that follows a suspension takes the
            // finishing path.
            label = 1;
            Object outcome;
            switch (kind) {
                case 2:
                    outcome = ScheduleCoroutineKt.loadAndShowEvent((EventActivity) target, key, this);
                    break;
                case 5:
                    outcome = ScheduleCoroutineKt.showTimeline((TimelineFragment) target, this);
                    break;
                // Kind 6 and any other kind end up here and need a MainActivity target.
                default:
                    outcome = ScheduleCoroutineKt.updateEditVisibility((MainActivity) target,
                            (kotlinx.coroutines.CoroutineScope) scope, this);
                    break;
            }
            // COROUTINE_SUSPENDED means the function will resume this block later. Returning it
            // hands the wait back to the caller.
            if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
