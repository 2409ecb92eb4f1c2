/*
 * A single coroutine body class that switches on kind. invoke builds a fresh copy bound to the new
 * continuation and runs invokeSuspend straight away, which dispatches by kind and never suspends.
 * target and value are untyped, and each kind casts them to what it needs, so they must be passed
 * as a matching pair. Kind 1 reports its outcome with a ScheduleUpdatedMessage; kind 5 posts an
 * ArchiveChangedEvent before handing the id to FestivalUpdateJob.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.internal.Ref;
import net.dorvirel.festivalknifte.model.EventHolder;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dorvirel.festivalknifte.EventActivity;
import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.room.AppDatabase;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Blocks by kind: 1 = import a shared view into the festival screen's festival (IO), 3 = move the
 * timeline's "now" line to the given time (main thread), 5 = write the Provider code an archive
 * toggle chose (MainActivity, IO), then the lists reload and the festival is imported or updated.
 */
public final class CoroutineBlock extends SuspendLambda implements Function2 {
    public final Object target;
    public final Object value;
    public final int kind;

    public CoroutineBlock(Object target, Object value, Continuation completion, int kind) {
        super(2, completion);
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each call runs its own instance, created with the same target, value and kind.
        return ((CoroutineBlock) create((Continuation) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object scope) {
        return new CoroutineBlock(target, value, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure handed in by the caller is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        switch (kind) {
            case 1:
                // The link key arrives wrapped in a Ref.ObjectRef, so its element is read at run
                // time.
                importView((EventActivity) target, (String) ((Ref.ObjectRef) value).element);
                break;
            case 3:
                moveNowLine((TimelineFragment) target, (CalendarDay) value);
                break;
            case 5:
                int id = ((EventToggleEvent) target).holder.getEvent().getId();
                // The write comes before the event so that subscribers reading the database
                // afterwards see the new value.
                DatabaseProvider.getDatabase().updateFlag(id, (Integer) value);
                EventBus.getDefault().post(new ArchiveChangedEvent());
                FestivalUpdateJob.toggleFestival(id);
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Fetches the view (its festival's highlighted gig ids) from the server and makes exactly those
     * gigs of the festival highlighted; ScheduleUpdatedMessage tells whether it worked.
     */
    private static void importView(EventActivity activity, String key) {
        // Stays false unless every step up to the widget refresh finished; an exception, a non-2xx
        // status or a missing body all leave it false.
        boolean success = false;
        try {
            Request request = new Request.Builder().url("https://www.festival-data.example/festival/view/" + key).get().build();
            // execute() blocks the calling thread until the answer arrives, and try-with-resources
            // closes the response on every path.
            try (Response response = Globals.httpClient.newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject view = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    Set<Integer> gigIds = new HashSet<>();
                    // A view without a gigs array, or with an id that is not a number, throws and
                    // ends in the catch below.
                    for (JsonElement id : view.getAsJsonArray("gigs")) {
                        gigIds.add(id.getAsInt());
                    }
                    AppDatabase database = DatabaseProvider.getDatabase();
                    EventHolder event = activity.event;
                    GigDao dao = database.getOptionDao();
                    // Every gig of the festival is rewritten, not just the listed ones. With view
                    // gigs 3 and 7 and festival gigs 3, 5 and 7, gigs 3 and 7 get true and gig 5
                    // gets false.
                    for (EventEntity gig : (List<EventEntity>) DBUtil.performBlocking(dao.db, true, false,
                            new GigQuery(event.getEntity().getId(), 5))) {
                        database.upsertEvent(gig, gigIds.contains(gig.getGig().getId()), false, false);
                    }
                    // The counter and the widgets are refreshed only after all rows are written.
                    database.refreshCounter(event, false);
                    AppUtils.refreshWidgets(DatabaseProvider.getAppContext());
                    success = true;
                }
            }
        } catch (Exception e) {
            Log.e(EventActivity.TAG, "view import failed", e);
        }
        // Posted exactly once, whether the import worked or not.
        EventBus.getDefault().post(new ScheduleUpdatedMessage(success));
    }

    /** Puts the "now" label and line of today's timeline at the time now and shows that time. */
    private static void moveNowLine(TimelineFragment fragment, CalendarDay now) {
        View line = fragment.containerView;
        // Nothing moves until the line's view and the zoom state both exist.
        if (line == null || fragment.zoomState == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
        // The time elapsed since the zoom's start; for example, getTime() 630 with startMinutes
        // 600 gives 30.
        float offset = now.getTime() - fragment.zoomState.startMinutes;
        // Format 1 places the line by its top margin through timeToY; any other format places it
        // by its left margin through timeToX.
        if (fragment.format == 1) {
            params.topMargin = (int) (TimelineScale.timeToY(((Number) TimelineFragment.lazyVerticalStart.getValue()).floatValue() + offset)
                    - ((Number) fragment.topOffset.getValue()).floatValue());
        } else {
            params.leftMargin = (int) (TimelineScale.timeToX(((Number) TimelineFragment.lazyVerticalEnd.getValue()).floatValue() + offset)
                    - ((Number) fragment.leftOffset.getValue()).floatValue());
        }
        line.setLayoutParams(params);
        fragment.titleView.setText(now.toString());
    }
}
