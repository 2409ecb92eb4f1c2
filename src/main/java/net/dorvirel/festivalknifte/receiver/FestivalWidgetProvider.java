/*
 * Runs the home-screen widget. onUpdate builds each widget's list, backed by
 * FestivalWidgetService, and sends item taps and empty-view taps back here as one click action.
 * onReceive then tells the kinds of click apart by their extras. Per-widget state lives in
 * settings keys that end with the widget id (the selected event and the expanded flag); clicks set
 * these keys and onDeleted removes them. Longer work runs in a coroutine after goAsync. The static
 * updateInProgress and lastUpdateMillis, shared by the default click path and onUpdate, keep a
 * full reload from starting while one is marked in progress, and onUpdate also waits five minutes
 * between reloads.
 */
package net.dorvirel.festivalknifte.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import net.dorvirel.festivalknifte.EventActivity;
import net.dorvirel.festivalknifte.MainActivity;
import net.dorvirel.festivalknifte.R;

import unnamed.AbstractCoroutine;
import unnamed.AppUtils;
import unnamed.ContinuationInterceptor;
import unnamed.CoroutineContext;
import unnamed.CoroutineContextKt;
import unnamed.CoroutineStart;
import unnamed.Dispatchers;
import unnamed.EmptyCoroutineContext;
import unnamed.EventReloadBlock;
import unnamed.StandaloneCoroutine;
import unnamed.AlarmNotificationWorker;
import unnamed.DatabaseProvider;
import unnamed.WidgetsUpdateBlock;

public final class FestivalWidgetProvider extends AppWidgetProvider {
    /**
     * 5 * 60 * 1000 = 300000 ms. onUpdate starts its background reload only when at least this
     * long has passed since lastUpdateMillis.
     */
    private static final long THROTTLE_MS = 5 * 60 * 1000L;
    /**
     * Shared by onUpdate and the default click path. compareAndSet(false, true) lets only the
     * caller that flips the flag start a reload, and while it stays true further requests start
     * nothing. Because it is static, every receiver instance in the process shares it.
     */
    public static final AtomicBoolean updateInProgress = new AtomicBoolean(false);
    /**
     * Epoch milliseconds of the last reload that was started. It is volatile so a value written on
     * one thread is seen by the next broadcast. Starting at 0 lets the first onUpdate pass the
     * throttle.
     */
    public static volatile long lastUpdateMillis = 0L;

    @Override
    public void onAppWidgetOptionsChanged(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId, final Bundle newOptions) {
        // A change of size or options only re-queries the list data; the RemoteViews themselves
        // are kept.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetList);
    }

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        // Drops both per-widget settings keys for each removed widget. commit writes synchronously
        // before the loop moves on.
        for (final int appWidgetId : appWidgetIds) {
            DatabaseProvider.getSettings().edit()
                    .remove("selected_widget_event_id_" + appWidgetId)
                    .commit();
            DatabaseProvider.getSettings().edit()
                    .remove("widget_expanded_" + appWidgetId)
                    .commit();
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The base class first sends the standard widget broadcasts to onUpdate, onDeleted and
        // onAppWidgetOptionsChanged. Those actions then fall to the outer default below and are
        // ignored there.
        super.onReceive(context, intent);

        switch (intent) {
            // After the app package is replaced, the widgets are rebuilt at once.
            case Intent intent3 when Intrinsics.areEqual(intent3.getAction(), Intent.ACTION_MY_PACKAGE_REPLACED) -> AppUtils.refreshWidgets(context);

            case Intent intent3 when Intrinsics.areEqual(intent3.getAction(), "net.dorvirel.festivalknifte.WIDGET_ITEM_CLICK") -> {
                // Guards are tried in order and the first match wins, so an intent carrying
                // several click extras is handled only as the earliest kind listed. A tap on the
                // empty view carries none of these extras and falls to the default reload.
                switch (intent3) {
                    // 1) Event auswählen
                    case Intent intent2 when intent2.hasExtra("net.dorvirel.festivalknifte.WIDGET_SELECT_EVENT") -> {
                        // 0 equals AppWidgetManager.INVALID_APPWIDGET_ID and is also the default
                        // when the extra is missing, so such clicks are dropped.
                        int appWidgetId = intent2.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                        if (appWidgetId == 0) return;

                        // -1 stands for no event. It is still stored, but then no reload is
                        // started.
                        int eventId = intent2.getIntExtra("net.dorvirel.festivalknifte.WIDGET_SELECT_EVENT", -1);

                        DatabaseProvider.getSettings().edit()
                                .putInt("selected_widget_event_id_" + appWidgetId, eventId)
                                .commit();

                        // Removing the expanded key makes the newly chosen event start collapsed.
                        DatabaseProvider.getSettings().edit()
                                .remove("widget_expanded_" + appWidgetId)
                                .commit();

                        // Redraws the list at once from the stored selection, before the
                        // background reload below finishes.
                        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetList);

                        if (eventId != -1) {
                            // goAsync keeps the broadcast alive after onReceive returns. Its
                            // PendingResult is handed to the block, and the system expects it to
                            // be finished once the work ends.
                            final PendingResult pendingResult = goAsync();
                            final EventReloadBlock block = new EventReloadBlock(eventId, pendingResult, null, 3);
                            // Hintergrund-Coroutine starten
                            final CoroutineContext combined = CoroutineContextKt.foldCopies(EmptyCoroutineContext.INSTANCE, Dispatchers.IO, true);
                            // Dispatchers.Default is added only when the folded context holds no
                            // interceptor; with Dispatchers.IO folded in, IO is the dispatcher
                            // that gets used.
                            final CoroutineContext coroutineContext = combined != Dispatchers.Default && combined.get(ContinuationInterceptor.KEY) == null
                                    ? combined.plus(Dispatchers.Default) : combined;
                            final AbstractCoroutine coroutine = new StandaloneCoroutine(coroutineContext, true);
                            // CoroutineStart.DEFAULT schedules the block right away, and onReceive
                            // does not wait for it.
                            coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
                        }
                        return;
                    }
                    // 2) Expand/Collapse togglen
                    case Intent intent2 when intent2.getBooleanExtra("net.dorvirel.festivalknifte.WIDGET_TOGGLE_EXPAND", false) -> {
                        int appWidgetId = intent2.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                        if (appWidgetId == 0) return;

                        // Reads the stored flag, which is false when absent, and inverts it. For
                        // example, the first tap stores true and the second stores false.
                        boolean expanded = !DatabaseProvider.getSettings().preferences.getBoolean("widget_expanded_" + appWidgetId, false);
                        DatabaseProvider.getSettings().edit().putBoolean("widget_expanded_" + appWidgetId, expanded).commit();
                        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetList);
                        return;
                    }

                    // 3) Reload eines Events
                    case Intent intent2 when intent2.hasExtra("net.dorvirel.festivalknifte.WIDGET_RELOAD_EVENT") -> {
                        int eventId = intent2.getIntExtra("net.dorvirel.festivalknifte.WIDGET_RELOAD_EVENT", -1);
                        // A reload click without a usable id returns before goAsync, so no pending
                        // result is left open.
                        if (eventId == -1) return;

                        final PendingResult pendingResult = goAsync();
                        final EventReloadBlock block = new EventReloadBlock(eventId, pendingResult, null, 3);
                        // Hintergrund-Coroutine starten
                        final CoroutineContext combined = CoroutineContextKt.foldCopies(EmptyCoroutineContext.INSTANCE, Dispatchers.IO, true);
                        final CoroutineContext coroutineContext = combined != Dispatchers.Default && combined.get(ContinuationInterceptor.KEY) == null
                                ? combined.plus(Dispatchers.Default) : combined;
                        final AbstractCoroutine coroutine = new StandaloneCoroutine(coroutineContext, true);
                        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
                        return;
                        }
                    // 4) Auswahl löschen
                    case Intent intent2 when intent2.getBooleanExtra("net.dorvirel.festivalknifte.WIDGET_CLEAR_SELECTION", false) -> {
                        int appWidgetId = intent2.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                        if (appWidgetId == 0) return;

                        // Does the same clean-up as onDeleted, but the widget stays and its list
                        // is redrawn without a selection.
                        DatabaseProvider.getSettings().edit()
                                .remove("selected_widget_event_id_" + appWidgetId)
                                .commit();

                        DatabaseProvider.getSettings().edit()
                                .remove("widget_expanded_" + appWidgetId)
                                .commit();

                        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetList);
                        return;
                    }
                    // 5) Detail-Ansicht für Event öffnen
                    case Intent intent2 when intent2.hasExtra("net.dorvirel.konzertknifte.EVENT") -> {

                        // Copies the event id across, using 0 when the extra is missing.
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                        // receiver's context.
                        final Intent eventIntent = new Intent(context, EventActivity.class)
                                .putExtra("net.dorvirel.konzertknifte.EVENT", intent2.getIntExtra("net.dorvirel.konzertknifte.EVENT", 0))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(eventIntent);
                        return;
                    }
                    // 6) App öffnen
                    case Intent intent2 when intent2.getBooleanExtra("net.dorvirel.festivalknifte.WIDGET_OPEN_APP", false) -> {
                        final Intent appIntent = new Intent(context, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(appIntent);
                        return;
                    }

                    // 7) Standard-Reload (nur ein Lauf gleichzeitig)
                    default -> {
                        // Widgets are refreshed on every default click, even when a reload is
                        // already running.
                        AppUtils.refreshWidgets(context);

                        // Unlike onUpdate, this path skips the five-minute throttle and checks
                        // only the in-progress flag. It still stamps lastUpdateMillis, which
                        // pushes back the next reload from onUpdate.
                        if (updateInProgress.compareAndSet(false, true)) {
                            lastUpdateMillis = System.currentTimeMillis();
                            final PendingResult pendingResult = goAsync();

                            final AlarmNotificationWorker block = new AlarmNotificationWorker(pendingResult, null, 6);
                            // Hintergrund-Coroutine starten
                            final CoroutineContext combined = CoroutineContextKt.foldCopies(EmptyCoroutineContext.INSTANCE, Dispatchers.IO, true);
                            final CoroutineContext coroutineContext = combined != Dispatchers.Default && combined.get(ContinuationInterceptor.KEY) == null
                                    ? combined.plus(Dispatchers.Default) : combined;
                            final AbstractCoroutine coroutine = new StandaloneCoroutine(coroutineContext, true);
                            coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
                        }
                    }
                }
            }
            default -> { /* andere Broadcasts ignorieren */ }
        }
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        for (final int appWidgetId : appWidgetIds) {

            // Each widget gets new RemoteViews, so every update fully replaces its layout.
            final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_festival);

            final Intent svc = new Intent(context, FestivalWidgetService.class);
            svc.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            svc.setData(Uri.parse("festivalknifte://widget/" + appWidgetId)); //damit jedes Widget einzigartig ist
            views.setRemoteAdapter(R.id.widgetList, svc);
            views.setEmptyView(R.id.widgetList, R.id.widgetEmpty);

            // Template für Klicks auf Items
            Intent clickIntent = new Intent(context, FestivalWidgetProvider.class)
                    .setAction("net.dorvirel.festivalknifte.WIDGET_ITEM_CLICK");
            // The PendingIntent must be mutable so each list item's fill-in intent, carrying that
            // item's extras, can be merged into this template before the broadcast is sent.
            PendingIntent clickPendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
            );
            views.setPendingIntentTemplate(R.id.widgetList, clickPendingIntent);

            // Tap im Leerzustand auch auf das Klick-Handling schicken
            Intent emptyIntent = new Intent(context, FestivalWidgetProvider.class)
                    .setAction("net.dorvirel.festivalknifte.WIDGET_ITEM_CLICK");
            // Request code 1 keeps this PendingIntent apart from the template above, which has the
            // same component and action. With equal codes, FLAG_UPDATE_CURRENT would turn the two
            // into one PendingIntent.
            PendingIntent emptyPendingIntent = PendingIntent.getBroadcast(
                    context,
                    1,
                    emptyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            // The empty view's click carries no extras, so onReceive handles it as a default
            // reload.
            views.setOnClickPendingIntent(R.id.widgetEmpty, emptyPendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        // After the views are bound, this asks the list factory of every listed widget to reload
        // its data.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widgetList);

        // Throttling für zusätzliches System-Reload-Event
        long now = System.currentTimeMillis();
        // Example: a last reload at 1,000,000 ms and now at 1,200,000 ms gives 200,000 < 300,000,
        // so no reload starts; at 1,300,000 ms one would.
        if (now - lastUpdateMillis >= THROTTLE_MS) {
            if (updateInProgress.compareAndSet(false, true)) {
                lastUpdateMillis = now;
                final PendingResult pendingResult = goAsync();
                // The block receives all widget ids of this update.
                final WidgetsUpdateBlock block = new WidgetsUpdateBlock(appWidgetIds, pendingResult, null, 4);
                // Hintergrund-Coroutine starten
                final CoroutineContext combined = CoroutineContextKt.foldCopies(EmptyCoroutineContext.INSTANCE, Dispatchers.IO, true);
                final CoroutineContext coroutineContext = combined != Dispatchers.Default && combined.get(ContinuationInterceptor.KEY) == null
                        ? combined.plus(Dispatchers.Default) : combined;
                final AbstractCoroutine coroutine = new StandaloneCoroutine(coroutineContext, true);
                coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
            }
        }
    }
}
