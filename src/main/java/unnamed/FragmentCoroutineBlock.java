/*
 * Runs one suspend fun on behalf of a fragment. invoke builds a fresh copy through create that
 * holds the scope, then calls invokeSuspend, which runs the fun chosen by kind. label records
 * progress: the first entry sets it to 1 before the call, so a block resumed after suspending
 * skips the call and returns Unit.
 */
package unnamed;

import kotlin.ResultKt;

/**
 * Main-thread blocks of the festival screen's pages whose bodies are Kotlin funs of
 * ScheduleCoroutine.kt, by kind: 3 = EventListFragment.refreshAdapter, 4 = PagesOwner.refreshPages.
 */
public final class FragmentCoroutineBlock extends SuspendLambda implements Function2 {
    public final Object fragment;
    public final int kind;
    public Object scope;
    public int label;

    public FragmentCoroutineBlock(Object fragment, Continuation completion, int kind) {
        super(2, completion);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((FragmentCoroutineBlock) create((Continuation) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        FragmentCoroutineBlock block = new FragmentCoroutineBlock(fragment, completion, kind);
        block.scope = value;
        return block;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
            // Any kind other than 3 runs refreshPages and casts fragment to PagesOwner, which
            // throws if the object is not one.
            Object outcome = kind == 3
                    ? ScheduleCoroutineKt.refreshAdapter((EventListFragment) fragment, coroutineScope, this)
                    : ScheduleCoroutineKt.refreshPages((PagesOwner) fragment, coroutineScope, this);
            // The suspension marker is passed up so the caller waits; any other outcome means the
            // fun completed inline.
            if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
