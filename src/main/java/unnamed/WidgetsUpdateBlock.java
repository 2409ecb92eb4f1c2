/*
 * Runs as a coroutine body. create copies the widget ids, the pending broadcast result and the
 * kind onto a fresh instance tied to a new continuation, and invoke runs that instance's
 * invokeSuspend. invokeSuspend does its work in one pass and never suspends.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.receiver.FestivalWidgetProvider;

/**
 * The reload FestivalWidgetProvider.onUpdate launches on IO (kind 4): updates all festivals,
 * then redraws the updated widgets, clears the busy flag and finishes the broadcast.
 */
public final class WidgetsUpdateBlock extends SuspendLambda implements Function2 {
    public final int[] appWidgetIds;
    public final BroadcastReceiver.PendingResult pendingResult;
    public final int kind;

    public WidgetsUpdateBlock(int[] appWidgetIds, BroadcastReceiver.PendingResult pendingResult, Continuation completion, int kind) {
        super(2, completion);
        this.appWidgetIds = appWidgetIds;
        this.pendingResult = pendingResult;
        this.kind = kind;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new WidgetsUpdateBlock(appWidgetIds, pendingResult, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((WidgetsUpdateBlock) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows any failure handed in on resumption before any work starts.
        ResultKt.throwOnFailure(result);
        try {
            FestivalUpdateJob.updateAll();
            // Runs only when updateAll returns normally, so these widgets' lists are told to
            // reload their data only after a successful update. A failure is logged and swallowed
            // by the catch below.
            AppWidgetManager.getInstance(DatabaseProvider.getAppContext()).notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widgetList);
        } catch (Throwable e) {
            Log.e("FestivalWidget", "update failed", e);
        } finally {
            // The finally block runs on success and on failure, so the busy flag is cleared and
            // the broadcast's PendingResult is finished either way; otherwise a failed update
            // would leave both open.
            FestivalWidgetProvider.updateInProgress.set(false);
            pendingResult.finish();
        }
        return Unit.INSTANCE;
    }
}
