/*
 * Runs the background jobs of a festival schedule app, one per integer variant, each on a target
 * object whose type that variant fixes: flagging gigs, finding a festival by name, building rows
 * for day, stage and timeline screens, loading the festival list, closing a widget refresh
 * broadcast, and rebuilding live-ticker notifications plus the next wake-up alarm. The coroutine
 * runtime calls invoke, which uses create to make a copy and runs invokeSuspend on that copy;
 * runVariant runs invokeSuspend directly. All jobs go through the database from DatabaseProvider,
 * and the alarm job keeps the static AlarmTask.lastTicker between runs.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.text.HtmlCompat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import net.dorvirel.festivalknifte.EventActivity;
import net.dorvirel.festivalknifte.KnifteApplication;
import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.receiver.AlarmReceiver;
import net.dorvirel.festivalknifte.receiver.FestivalWidgetProvider;
import net.dorvirel.festivalknifte.room.AppDatabase;

import org.greenrobot.eventbus.EventBus;

/**
 * A two-argument suspend lambda that carries eight bodies in one class; variant decides which one
 * create, invoke and invokeSuspend take, and any value other than 0 to 6 falls to the alarm body.
 */
public final class AlarmNotificationWorker extends SuspendLambda implements Function2 {
    // Selects which of the background jobs this block runs.
    public final int variant;
    /**
     * Input of the selected body, cast on use to the type its variant needs: ScheduleEntry for 0,
     * String for 1, the four fragments for 2 to 5, a BroadcastReceiver.PendingResult for 6 and
     * AlarmTask otherwise. A wrong type only shows up as a ClassCastException when create or
     * invokeSuspend casts it.
     */
    public final Object target;

    /**
     * The 2 given to the superclass is the lambda's arity, matching Function2's scope and
     * continuation; completion may be null, as runVariant passes it.
     */
    public AlarmNotificationWorker(Object target, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.target = target;
    }

    /**
     * Runs one variant's body at once on the calling thread: the IO halves that the Kotlin UI code
     * awaits (e.g. variant 3 for FestivalTasks.reloadEventList).
     */
    public static Object runVariant(Object target, int variant) {
        // Passing Unit as the result lets each body's throwOnFailure check pass, since Unit is not
        // a failed Result. The body's return value (a list, an EventHolder, a TimelineState or
        // Unit) comes back unchanged, and any exception from the database reaches the caller.
        return new AlarmNotificationWorker(target, null, variant).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        // The scope is only handed to create as its value argument, which create ignores; only the
        // continuation is carried into the new instance.
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation completion = (Continuation) completionArg;
        switch (variant) {
            // Variants 0, 6 and the default discard what invokeSuspend returns and report Unit,
            // while 1 to 5 pass the body's result, such as the list built by variant 3, back to
            // the awaiting caller. In each case a fresh instance from create runs the body, not
            // this one.
            case 0:
                ((AlarmNotificationWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return ((AlarmNotificationWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((AlarmNotificationWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((AlarmNotificationWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((AlarmNotificationWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((AlarmNotificationWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
            case 6:
                ((AlarmNotificationWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((AlarmNotificationWorker) create(completion, scope)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // Builds a new instance that shares target and keeps the variant, so one lambda object can
        // be started more than once. The default branch fixes the variant at 7, which still
        // reaches the alarm body. The casts check target's type here, before any body runs.
        switch (variant) {
            case 0:
                return new AlarmNotificationWorker((ScheduleEntry) target, completion, 0);
            case 1:
                return new AlarmNotificationWorker((String) target, completion, 1);
            case 2:
                return new AlarmNotificationWorker((EventListFragment) target, completion, 2);
            case 3:
                return new AlarmNotificationWorker((FestivalListFragment) target, completion, 3);
            case 4:
                return new AlarmNotificationWorker((StageFragment) target, completion, 4);
            case 5:
                return new AlarmNotificationWorker((TimelineFragment) target, completion, 5);
            case 6:
                return new AlarmNotificationWorker((BroadcastReceiver.PendingResult) target, completion, 6);
            default:
                return new AlarmNotificationWorker((AlarmTask) target, completion, 7);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Each case calls throwOnFailure, so a failed result passed in is rethrown before any
        // database work; every body runs to its end in a single call and never returns a
        // suspension marker.
        switch (variant) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Loads the gigs that GigQuery with mode 9 returns for the entry's item id and
                // hands each one to upsertEventFlag with true and false.
                AppDatabase database = DatabaseProvider.getDatabase();
                ScheduleEntry entry = (ScheduleEntry) target;
                GigDao gigDao = database.getOptionDao();
                int itemId = entry.getItemId();
                for (EventEntity gig : (List<EventEntity>) DBUtil.performBlocking(gigDao.db, true, false,
                        new GigQuery(itemId, 9, gigDao))) {
                    database.upsertEventFlag(gig, true, false);
                }
                // Posting after the loop means subscribers see the event only once every gig has
                // been written; an empty query result still posts it, with the entry's event id.
                EventBus bus = EventBus.getDefault();
                int eventId = entry.getEventId();
                bus.post(new ClashfinderUpdatedEvent(eventId));
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                String title = (String) target;
                AppDatabase database = DatabaseProvider.getDatabase();
                // A name already in the database is fetched again through
                // FestivalUpdateJob.getFestival by its id. An unknown name triggers updateAll and
                // a second findByName, whose result is returned as is, so it is null if the name
                // is still not found.
                EventHolder found = database.findByName(title);
                EventHolder festival;
                if (found != null) {
                    festival = FestivalUpdateJob.getFestival(found.getEvent().getId());
                } else {
                    FestivalUpdateJob.updateAll();
                    festival = database.findByName(title);
                }
                return festival;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                AppDatabase database = DatabaseProvider.getDatabase();
                EventListFragment fragment = (EventListFragment) target;
                // Unboxing eventId into an int throws NullPointerException when the fragment has
                // none, so this body needs it set. dayId holds that event id, while day stays a
                // Long and is passed unchanged, so a null day reaches getScheduleForDay.
                Integer eventId = fragment.eventId;
                int dayId = eventId;
                Long day = fragment.dayId;
                List schedule = database.getScheduleForDay(dayId, day, KnifteApplication.editMode);
                // ScheduleList turns the day's schedule into the rows the list shows;
                // multipleStages is true only when getAllByEvent returns two or more entries, so
                // an event with one stage gives false.
                List scheduleList = new ScheduleList(schedule).toList();
                AppDatabase database1 = DatabaseProvider.getDatabase();
                Integer eventId1 = fragment.eventId;
                Boolean multipleStages = database1.getAllByEvent(eventId1).size() > 1;
                return new EventResult(scheduleList, multipleStages);
            }
            case 3: {
                ResultKt.throwOnFailure(result);
                FestivalListFragment fragment = (FestivalListFragment) target;
                // The provider's ordinal picks the source. Ordinal 0 uses fragment.archive to
                // choose between an EventQuery followed by refreshes and a plain searchEvents; 1
                // combines the hideOld and sorting settings with the title; 2 uses the title
                // alone. Any other ordinal throws NoWhenBranchMatchedException.
                int ordinal = fragment.provider.ordinal();
                List list;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        AppDatabase database = DatabaseProvider.getDatabase();
                        String query = fragment.title;
                        // A null, empty or whitespace-only title falls through to the unfiltered
                        // EventQuery. Otherwise the title is wrapped in % on both sides, so "rock"
                        // becomes "%rock%", and that search result is returned at once, skipping
                        // the shared return at the end of the case.
                        if (query != null) {
                            if (!StringsKt.isBlank(query)) {
                                EventDao eventDao = database.getEventDao();
                                long today = AppDatabase.getToday();
                                String pattern = "%" + query + "%";
                                return (List) DBUtil.performBlocking(eventDao.db, true, false,
                                        new EventSearchQuery(today, pattern, eventDao, 1));
                            }
                        }
                        EventDao eventDao = database.getEventDao();
                        long today = AppDatabase.getToday();
                        list = (List) DBUtil.performBlocking(eventDao.db, true, false,
                                new EventQuery(today, eventDao, 4));
                    } else {
                        AppDatabase database = DatabaseProvider.getDatabase();
                        String query = fragment.title;
                        AppSettings settings = DatabaseProvider.getSettings();
                        Delegate hideOldSetting = settings.hideOldSetting;
                        KProperty[] properties = AppSettings.properties;
                        // Both settings are read through delegates indexed into
                        // AppSettings.properties, 10 for hideOld and 11 for sorting; the sorting
                        // value is passed unchanged to every query in this branch.
                        boolean hideOld = hideOldSetting.getBoolean(settings, properties[10]);
                        AppSettings settings1 = DatabaseProvider.getSettings();
                        int sorting = settings1.sortingSetting.getInt(settings1, properties[11]);
                        // Four cases: a blank query with hideOld off runs ScheduleQuery mode 0,
                        // and a blank query with hideOld on runs mode 1. A non-blank query with
                        // hideOld off runs ClashfinderSearchQuery mode 1, and with hideOld on,
                        // mode 0.
                        if (query != null && !StringsKt.isBlank(query) || hideOld) {
                            if (query != null && !StringsKt.isBlank(query) || !hideOld) {
                                // Reaching this point needs a non-blank query, because a blank one
                                // would need hideOld to be both true and false; both searches use
                                // the same "%query%" pattern and differ only in their final mode.
                                if (!hideOld) {
                                    EventDao eventDao = database.getEventDao();
                                    long today = AppDatabase.getToday();
                                    String pattern = "%" + query + "%";
                                    list = (List) DBUtil.performBlocking(eventDao.db, true, false,
                                            new ClashfinderSearchQuery(today, sorting, pattern, eventDao, 1));
                                } else {
                                    EventDao eventDao = database.getEventDao();
                                    long today = AppDatabase.getToday();
                                    String pattern = "%" + query + "%";
                                    list = (List) DBUtil.performBlocking(eventDao.db, true, false,
                                            new ClashfinderSearchQuery(today, sorting, pattern, eventDao, 0));
                                }
                            } else {
                                EventDao eventDao = database.getEventDao();
                                long today = AppDatabase.getToday();
                                list = (List) DBUtil.performBlocking(eventDao.db, true, false,
                                        new ScheduleQuery(today, sorting, eventDao, 1));
                            }
                        } else {
                            EventDao eventDao = database.getEventDao();
                            long today = AppDatabase.getToday();
                            list = (List) DBUtil.performBlocking(eventDao.db, true, false,
                                    new ScheduleQuery(today, sorting, eventDao, 0));
                        }
                    }
                } else if (fragment.archive) {
                    AppDatabase database = DatabaseProvider.getDatabase();
                    // Today's date comes from DateFormatter as text and is parsed as a long, so
                    // the formatter must yield only digits or parseLong throws
                    // NumberFormatException. Each event the query returns is then passed to
                    // refreshEvent with true, one call per event, before the list is returned.
                    long date = Long.parseLong(DateFormatter.format(new Date()));
                    EventDao eventDao = database.getEventDao();
                    list = (List) DBUtil.performBlocking(eventDao.db, true, false,
                            new EventQuery(date, eventDao, 5));
                    for (EventHolder event : (List<EventHolder>) list) {
                        database.refreshEvent(event, true);
                    }
                } else {
                    // Without the archive flag the result is searchEvents on the fragment title,
                    // which may be null.
                    list = DatabaseProvider.getDatabase().searchEvents(fragment.title);
                }
                return list;
            }
            case 4: {
                ResultKt.throwOnFailure(result);
                AppDatabase database = DatabaseProvider.getDatabase();
                StageFragment fragment = (StageFragment) target;
                Integer eventId = fragment.eventId;
                int dayId = eventId;
                Long day = fragment.day;
                List schedule = database.getScheduleForDay(dayId, day, KnifteApplication.editMode);
                Iterable gigs = new ScheduleList(schedule).toList();
                // Groups the day's gigs by stage id in a LinkedHashMap, so within each stage the
                // gigs keep the order that toList produced.
                LinkedHashMap<Integer, List> gigsByStage = new LinkedHashMap<>();
                for (Object element : gigs) {
                    int stageId = ((EventEntity) element).getGig().getStageId();
                    Integer key = Integer.valueOf(stageId);
                    List gigsForStage = gigsByStage.get(key);
                    if (gigsForStage == null) {
                        gigsForStage = new ArrayList<>();
                        gigsByStage.put(key, gigsForStage);
                    }
                    gigsForStage.add(element);
                }
                AppDatabase database1 = DatabaseProvider.getDatabase();
                Integer eventId1 = fragment.eventId;
                List stages = database1.getAllByEvent(eventId1);
                // Builds one list in the order getAllByEvent returns the stages: each stage entry
                // whose item id has gigs is followed by those gigs. Stages without gigs are left
                // out, and gigs whose stage id matches no stage entry are dropped. Example: gigs A
                // on stage 3, B on 5 and C on 3, with stages 5, 3, 7, give stage 5, B, stage 3, A,
                // C.
                ArrayList rows = new ArrayList<>();
                for (ScheduleEntry stageEntry : (List<ScheduleEntry>) stages) {
                    int itemId = stageEntry.getItemId();
                    List gigsForStage = gigsByStage.get(Integer.valueOf(itemId));
                    if (gigsForStage == null) {
                        continue;
                    }
                    rows.add(stageEntry);
                    rows.addAll(gigsForStage);
                }
                return rows;
            }
            case 5: {
                ResultKt.throwOnFailure(result);
                TimelineFragment fragment = (TimelineFragment) target;
                Integer eventIdValue = fragment.eventId;
                // Both eventId and dayTimestamp are unboxed here, so a null in either field throws
                // NullPointerException before any query runs.
                int eventId = eventIdValue;
                Long dayValue = fragment.dayTimestamp;
                long day = dayValue;
                TimelineState timeline = new TimelineState();
                List stages = DatabaseProvider.getDatabase().getAllByEvent(eventId);
                // ScheduleQuery with modes 4 and 5 yields the timeline's bounds as hmm or hhmm
                // numbers; when a query returns null, the defaults 1200 and 2200 are used instead.
                Integer startValue = (Integer) DBUtil.performBlocking(DatabaseProvider.getDatabase().getOptionDao().db,
                        true, false, new ScheduleQuery(eventId, day, 4));
                int start;
                if (startValue != null) {
                    start = startValue;
                } else {
                    start = 1200;
                }
                // This raw hhmm value is replaced below by the parsed value in minutes, and
                // nothing reads it in between.
                timeline.startMinutes = start;
                // times are stored as hmm / hhmm numbers
                String startText = String.valueOf((long) start);
                TimeOfDay startTime;
                // The number is split by its digit count: 930 gives "930", hour 9 and minute 30,
                // and 1200 gives hour 12 and minute 0. Any other length, such as 45 or 0, gives no
                // TimeOfDay, and the fixed fallback of 720 minutes is used.
                if (startText.length() == 3) {
                    int hour = Integer.parseInt(startText.substring(0, 1));
                    int minute = Integer.parseInt(startText.substring(1, 3));
                    startTime = new TimeOfDay(hour, minute);
                } else if (startText.length() == 4) {
                    int hour = Integer.parseInt(startText.substring(0, 2));
                    int minute = Integer.parseInt(startText.substring(2, 4));
                    startTime = new TimeOfDay(hour, minute);
                } else {
                    startTime = null;
                }
                timeline.startMinutes = startTime != null ? startTime.toMinutes() : 720;
                Integer endValue = (Integer) DBUtil.performBlocking(DatabaseProvider.getDatabase().getOptionDao().db,
                        true, false, new ScheduleQuery(eventId, day, 5));
                int end;
                if (endValue != null) {
                    end = endValue;
                } else {
                    end = 2200;
                }
                timeline.endMinutes = end;
                // The end bound is parsed the same way as the start: 2200 gives hour 22 and minute
                // 0, and a number of any other length falls back to 1320.
                String endText = String.valueOf((long) end);
                TimeOfDay endTime;
                if (endText.length() == 3) {
                    int hour = Integer.parseInt(endText.substring(0, 1));
                    int minute = Integer.parseInt(endText.substring(1, 3));
                    endTime = new TimeOfDay(hour, minute);
                } else if (endText.length() == 4) {
                    int hour = Integer.parseInt(endText.substring(0, 2));
                    int minute = Integer.parseInt(endText.substring(2, 4));
                    endTime = new TimeOfDay(hour, minute);
                } else {
                    endTime = null;
                }
                timeline.endMinutes = endTime != null ? endTime.toMinutes() : 1320;
                // For each stage, GigListQuery loads that stage's gigs for the event and day. Each
                // gig's offset is its start in minutes minus the timeline start, so a gig that
                // begins before the start gets a negative offset.
                for (ScheduleEntry stage : (List<ScheduleEntry>) stages) {
                    AppDatabase database = DatabaseProvider.getDatabase();
                    int stageScheduleEntryId = stage.getItemId();
                    GigDao gigDao = database.getOptionDao();
                    Iterable stageGigs = (List) DBUtil.performBlocking(gigDao.db, true, false,
                            new GigListQuery(eventId, stageScheduleEntryId, day, null));
                    // collectionSizeOrDefault uses the list's size as the initial capacity and
                    // falls back to 10 only for an iterable that is not a collection.
                    int size = CollectionsKt.collectionSizeOrDefault(stageGigs, 10);
                    ArrayList gigList = new ArrayList<>(size);
                    for (EventEntity gig : (Iterable<EventEntity>) stageGigs) {
                        TimeOfDay gigStart = gig.getGig().getStartTime();
                        int offset = gigStart.toMinutes() - timeline.startMinutes;
                        gig.getEndTime();
                        gigList.add(new GigItem(gig, stage, offset));
                    }
                    // Logs each stage's gig count at verbose level, stages with none included,
                    // before the empty check below.
                    Log.v(TimelineState.TAG, "gigList: " + gigList.size());
                    // Only stages with at least one gig become a DayGroup, so timeline.stages can
                    // hold fewer groups than the event has stages, in the stage order of
                    // getAllByEvent.
                    if (!gigList.isEmpty()) {
                        DayGroup group = new DayGroup(eventId, day, stage, gigList);
                        timeline.stages.add(group);
                    }
                }
                return timeline;
            }
            case 6: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) target;
                ResultKt.throwOnFailure(result);
                // The finally block runs whether updateAll returns or throws: it resets
                // FestivalWidgetProvider.updateInProgress to false and calls finish, which ends
                // the broadcast held open through the PendingResult. Errors from updateAll are
                // logged, not rethrown, so the body still returns Unit.
                try {
                    FestivalUpdateJob.updateAll();
                } catch (Throwable e) {
                    Log.e("FestivalWidget", "manual refresh failed", e);
                } finally {
                    FestivalWidgetProvider.updateInProgress.set(false);
                    pendingResult.finish();
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(result);
                AlarmTask task = (AlarmTask) target;
                Context context = task.context;
                // Smallest wake-up time found so far over all events; it stays null until some
                // event yields a time.
                Long nextExecution = null;
                // Events with no first gig, no start timestamp, or a highlightCount of 0
                // contribute nothing; a null highlightCount counts as enabled.
                for (EventHolder event : DatabaseProvider.getDatabase().searchEvents(null)) {
                    AppDatabase database = DatabaseProvider.getDatabase();
                    GigDao gigDao = database.getOptionDao();
                    int eventId = event.getEvent().getId();
                    // GigQuery with mode 8 gives the event's first gig, whose start is turned into
                    // a timestamp and compared with the current time.
                    EventEntity firstGig = (EventEntity) DBUtil.performBlocking(gigDao.db, true, false,
                            new GigQuery(eventId, 8, gigDao));
                    Long alarmTime;
                    if (firstGig != null) {
                        Long eventStart = firstGig.toTimestamp(firstGig.getGig().getStartTime());
                        if (eventStart != null) {
                            long now = new Date().getTime();
                            Integer alarmSetting = event.getEvent().highlightCount;
                            if (alarmSetting == null || alarmSetting.intValue() != 0) {
                                // Picks one of three outcomes. An event with a reminder but no
                                // live ticker, or a ticker event whose start is more than an hour
                                // away, gets an alarm one hour before start. An event without a
                                // ticker, or one whose hour mark is exactly now, gets none. Only a
                                // ticker event whose hour mark has passed builds the ticker.
                                // Example: start 20:00 and now 18:30 give an alarm at 19:00; at
                                // 19:10 the ticker is built.
                                if (!event.hasLiveTicker() && event.hasReminder()
                                        || event.hasLiveTicker() && eventStart - 3600000L > now) {
                                    // remind one hour before the event starts
                                    alarmTime = eventStart - 3600000L;
                                } else if (!event.hasLiveTicker() || eventStart - 3600000L >= now) {
                                    alarmTime = null;
                                } else {
                                    Log.v(AlarmTask.TAG, "Alarm: " + event.getEvent().getName() + " is now");
                                    AppDatabase database1 = DatabaseProvider.getDatabase();
                                    int eventId1 = event.getEvent().getId();
                                    GigDao gigDao1 = database1.getOptionDao();
                                    // GigQuery with mode 10 lists the gigs for the ticker; an
                                    // empty list gives no alarm and leaves any notification
                                    // already shown untouched.
                                    List gigs = (List) DBUtil.performBlocking(gigDao1.db, true, false,
                                            new GigQuery(eventId1, 10, gigDao1));
                                    if (!gigs.isEmpty()) {
                                        ArrayList<Long> nextTimes = new ArrayList<>();
                                        ArrayList<EventEntity> gigsToShow = new ArrayList<>();
                                        long now2 = new Date().getTime();
                                        // Stops once eight gigs are kept, and skips gigs lacking a
                                        // start or end timestamp as well as those that started
                                        // more than 15 minutes ago and have already ended. A gig
                                        // that has ended but started within the last 15 minutes is
                                        // still kept. Each kept gig adds its future start and end,
                                        // and for a highlighted gig more than 15 minutes away also
                                        // its start minus 15 minutes, as wake-up candidates.
                                        // Example: now 20:00 and a highlighted gig from 20:30 to
                                        // 21:15 add 20:15, 20:30 and 21:15.
                                        for (EventEntity gig : (List<EventEntity>) gigs) {
                                            Long start = gig.toTimestamp(gig.getGig().getStartTime());
                                            Long end = gig.toTimestamp(gig.getEndTime());
                                            if (start == null || end == null) {
                                                continue;
                                            }
                                            if (gigsToShow.size() >= 8) {
                                                break;
                                            }
                                            if (start < now2 - 900000L && end < now2) {
                                                continue;
                                            }
                                            if (gig.highlighted && start - 900000L > now2) {
                                                nextTimes.add(Long.valueOf(start.longValue() - 900000L));
                                            }
                                            if (start > now2) {
                                                nextTimes.add(start);
                                            }
                                            if (end > now2) {
                                                nextTimes.add(end);
                                            }
                                            gigsToShow.add(gig);
                                        }
                                        NotificationManager manager =
                                                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                        // With nothing left to show, the notification with this
                                        // event's id is cancelled, and continue skips the alarm
                                        // merge at the end of the loop. This event then adds no
                                        // wake-up time, and lastTicker is left as it was.
                                        if (gigsToShow.isEmpty()) {
                                            manager.cancel(event.getEvent().getId());
                                            continue;
                                        }
                                        String title = event.getEvent().getName();
                                        long now3 = new Date().getTime();
                                        // createNotificationChannel runs before any notify below,
                                        // since the notification is built for the channel id set
                                        // on the next lines.
                                        task.createNotificationChannel();
                                        // FutureWorker is filled field by field: empty action and
                                        // person lists, showWhen, a base Notification with its
                                        // time and icon, and the channel id. The build code
                                        // further down reads these fields back.
                                        FutureWorker builder = new FutureWorker();
                                        builder.actions = new ArrayList<>();
                                        builder.persons = new ArrayList<>();
                                        builder.invisibleActions = new ArrayList<>();
                                        builder.showWhen = true;
                                        Notification notification = new Notification();
                                        builder.notification = notification;
                                        builder.context = context;
                                        builder.channelId = "livetickers";
                                        notification.when = System.currentTimeMillis();
                                        notification.audioStreamType = -1;
                                        builder.people = new ArrayList<>();
                                        builder.allowGeneratedActions = true;
                                        notification.icon = R.drawable.ic_music_note;
                                        builder.contentTitle = FutureWorker.limitLength(title);
                                        // Delegate with its lines list serves as the inbox style:
                                        // each shown gig adds one line, and the first four lines
                                        // also form the collapsed summary text.
                                        Delegate style = new Delegate(22, false);
                                        style.lines = new ArrayList<>();
                                        Iterator<EventEntity> gigIterator = gigsToShow.iterator();
                                        String summary = "";
                                        int index = 0;
                                        boolean alert = false;
                                        // index counts every gig, alerted or not, since both paths
                                        // advance it, so summary holds exactly the first four
                                        // lines, each followed by two spaces.
                                        while (gigIterator.hasNext()) {
                                            int nextIndex = index + 1;
                                            EventEntity gig = gigIterator.next();
                                            String note;
                                            // A blank note adds nothing; otherwise it is appended
                                            // inside a <small> tag, and a highlighted gig's name
                                            // is put in <b>, so line is HTML that fromHtml turns
                                            // into styled text. Example: a highlighted gig with
                                            // note "acoustic" gives its time text, then
                                            // <b>name</b> <small>(acoustic)</small>.
                                            if (StringsKt.isBlank(gig.getGig().getNote())) {
                                                note = "";
                                            } else {
                                                note = " <small>(" + gig.getGig().getNote() + ")</small>";
                                            }
                                            String line;
                                            if (gig.highlighted) {
                                                String time = gig.getTimeText();
                                                String name = gig.getGig().getName();
                                                line = new StringBuilder(time).append(" <b>").append(name).append("</b>")
                                                        .append(note).toString();
                                            } else {
                                                String time = gig.getTimeText();
                                                String name = gig.getGig().getName();
                                                line = new StringBuilder(time).append(" ").append(name).append(note)
                                                        .toString();
                                            }
                                            if (index < 4) {
                                                summary = summary + line + "  ";
                                            }
                                            Spanned spanned = HtmlCompat.fromHtml(line, HtmlCompat.FROM_HTML_MODE_LEGACY);
                                            ((ArrayList) style.lines).add(FutureWorker.limitLength(spanned));
                                            // A highlighted gig not yet alarmed that starts within
                                            // 15 minutes of now3, or has already started, triggers
                                            // an alert: GigQuery mode 6 runs for that gig's id
                                            // with false, true, unlike the read queries, the
                                            // ticker text becomes this line, and alert is set.
                                            // With several such gigs, the last one's line is the
                                            // ticker. start cannot be null here, because only gigs
                                            // with both timestamps reach gigsToShow.
                                            if (gig.highlighted && !gig.didAlarm) {
                                                Long start = gig.toTimestamp(gig.getGig().getStartTime());
                                                if (start <= now3 + 900000L) {
                                                    // favourite starts within 15 minutes: mark it and alert
                                                    AppDatabase database2 = DatabaseProvider.getDatabase();
                                                    GigDao gigDao2 = database2.getOptionDao();
                                                    int gigId = gig.getGig().getId();
                                                    DBUtil.performBlocking(gigDao2.db, false, true, new GigQuery(gigId, 6));
                                                    builder.notification.tickerText = FutureWorker.limitLength(line);
                                                    index = nextIndex;
                                                    alert = true;
                                                    continue;
                                                }
                                            }
                                            index = nextIndex;
                                        }
                                        // The summary is parsed from HTML as well, so its <b> and
                                        // <small> tags also style the collapsed text.
                                        builder.contentText = FutureWorker.limitLength(HtmlCompat.fromHtml(summary, HtmlCompat.FROM_HTML_MODE_LEGACY));
                                        builder.setStyle(style);
                                        Notification built;
                                        // Below API 26 an alert puts vibration and ringtone on the
                                        // notification itself, from settings 7 and 6. From API 26
                                        // on, the device is vibrated directly through Vibrator
                                        // when the setting is on, and any failure there is printed
                                        // and ignored.
                                        if (alert) {
                                            if (Build.VERSION.SDK_INT < 26) {
                                                AppSettings settings = DatabaseProvider.getSettings();
                                                Delegate vibrationSetting = settings.vibrationSetting;
                                                KProperty[] properties = AppSettings.properties;
                                                boolean vibrate = vibrationSetting.getBoolean(settings, properties[7]);
                                                AppSettings settings1 = DatabaseProvider.getSettings();
                                                String ringtone = settings1.ringtoneSetting.getString(settings1, properties[6]);
                                                if (vibrate) {
                                                    // The pattern alternates off and on times in
                                                    // milliseconds: wait 500, vibrate 1000, wait 500.
                                                    builder.notification.vibrate = new long[]{500L, 1000L, 500L};
                                                }
                                                // A blank ringtone string leaves the notification
                                                // without a sound; otherwise the string is parsed as
                                                // a Uri and set as the sound together with audio
                                                // attributes.
                                                if (!StringsKt.isBlank(ringtone)) {
                                                    Uri uri = Uri.parse(ringtone);
                                                    Notification target1 = builder.notification;
                                                    target1.sound = uri;
                                                    target1.audioStreamType = -1;
                                                    target1.audioAttributes = AudioAttributesApi.build(
                                                            AudioAttributesApi.setUsage(AudioAttributesApi.setContentType(
                                                                    AudioAttributesApi.createBuilder(), 4), 5));
                                                }
                                            } else {
                                                AppSettings settings = DatabaseProvider.getSettings();
                                                Delegate vibrationSetting = settings.vibrationSetting;
                                                KProperty[] properties = AppSettings.properties;
                                                boolean vibrate = vibrationSetting.getBoolean(settings, properties[7]);
                                                AppSettings settings1 = DatabaseProvider.getSettings();
                                                settings1.ringtoneSetting.getString(settings1, properties[6]);
                                                if (vibrate) {
                                                    try {
                                                        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                                        if (vibrator != null) {
                                                            vibrator.vibrate(DeviceUtils.oneShotVibration());
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            // Bit 8 is the flag the build code maps to
                                            // setOnlyAlertOnce: an alert clears it so this update
                                            // alerts again, and a plain refresh sets it so an
                                            // unchanged ticker updates quietly.
                                            built = builder.notification;
                                            built.flags &= ~8;
                                        } else {
                                            built = builder.notification;
                                            built.flags |= 8;
                                        }
                                        // The LED colour -256 is 0xFFFFFF00 as an ARGB int,
                                        // blinking 500 ms on and 100 ms off; the ~1 | 1 form sets
                                        // the lowest flag bit whether or not it was already set.
                                        built.ledARGB = -256;
                                        built.ledOnMS = 500;
                                        built.ledOffMS = 100;
                                        built.flags = built.flags & ~1 | 1;
                                        // Tapping opens EventActivity with the event id under the
                                        // EVENT extra key; addNextIntentWithParentStack puts the
                                        // activity's declared parents in front of it, so Back
                                        // leads to the parent screen.
                                        Intent intent = new Intent(context, EventActivity.class);
                                        intent.putExtra("net.dorvirel.konzertknifte.EVENT", event.getEvent().getId());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                                        stackBuilder.addNextIntentWithParentStack(intent);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The request code is the event id, so each event keeps
                                        // its own PendingIntent. FLAG_UPDATE_CURRENT means the extras of an existing one are
                                        // replaced.
                                        builder.contentIntent = stackBuilder.getPendingIntent(event.getEvent().getId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        // The labelled block lets the loop below leave with break
                                        // notify, which skips the build and notify yet still
                                        // reaches the lastTicker update and the alarm merge after
                                        // it.
                                        notify: {
                                            // skip when the same ticker is still shown
                                            if (AlarmTask.lastTicker.equals(summary)) {
                                                // lastTicker is one static value, updated after each
                                                // event's ticker, so the summary is compared with
                                                // that of the event handled just before. The skip
                                                // also needs a notification with this event's id to
                                                // still be active.
                                                int id = event.getEvent().getId();
                                                NotificationManager notificationManager =
                                                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                                StatusBarNotification[] activeNotifications =
                                                        notificationManager.getActiveNotifications();
                                                for (StatusBarNotification active : activeNotifications) {
                                                    if (active.getId() == id) {
                                                        break notify;
                                                    }
                                                }
                                            }
                                            // From here a platform Notification.Builder is built
                                            // from the FutureWorker fields in the way a compat
                                            // builder does it: base fields first, then extras by
                                            // API level, then the style, then build.
                                            int id = event.getEvent().getId();
                                            new ArrayList<>();
                                            Bundle extrasCopy = new Bundle();
                                            Context builderContext = builder.context;
                                            ArrayList people = builder.people;
                                            ArrayList persons = builder.persons;
                                            String channelId = builder.channelId;
                                            ArrayList invisibleActions = builder.invisibleActions;
                                            int sdk = Build.VERSION.SDK_INT;
                                            Notification.Builder platformBuilder;
                                            // From API 26 the builder is tied to the channel id;
                                            // older releases have no channels and use the plain
                                            // constructor.
                                            if (sdk >= 26) {
                                                platformBuilder = NotificationApi26.createBuilder(builderContext, channelId);
                                            } else {
                                                platformBuilder = new Notification.Builder(builderContext);
                                            }
                                            Notification base = builder.notification;
                                            // Copies base's time, icon, ticker text, vibrate
                                            // pattern, lights and flag bits as set above; the
                                            // sound and its audio attributes are copied later,
                                            // through setSound.
                                            platformBuilder.setWhen(base.when).setSmallIcon(base.icon, base.iconLevel)
                                                    .setContent(base.contentView).setTicker(base.tickerText, null)
                                                    .setVibrate(base.vibrate)
                                                    .setLights(base.ledARGB, base.ledOnMS, base.ledOffMS)
                                                    .setOngoing((base.flags & 2) != 0)
                                                    .setOnlyAlertOnce((base.flags & 8) != 0)
                                                    .setAutoCancel((base.flags & 0x10) != 0).setDefaults(base.defaults)
                                                    .setContentTitle(builder.contentTitle).setContentText(builder.contentText)
                                                    .setContentInfo(null)
                                                    .setContentIntent(builder.contentIntent).setDeleteIntent(base.deleteIntent)
                                                    .setFullScreenIntent(null, (base.flags & 0x80) != 0).setNumber(0)
                                                    .setProgress(0, 0, false);
                                            platformBuilder.setLargeIcon((Icon) null);
                                            platformBuilder.setSubText(null).setUsesChronometer(false).setPriority(0);
                                            // These failure branches only run when a list has an
                                            // item; builder.actions, persons and invisibleActions
                                            // were set to new empty lists above, so on this path
                                            // each check finds nothing and building goes on.
                                            Iterator actionIterator = builder.actions.iterator();
                                            if (actionIterator.hasNext()) {
                                                actionIterator.next();
                                                Failures.fail();
                                                return null;
                                            }
                                            // extrasCopy takes the builder's extras so that, below
                                            // API 24, they can be set on the builder just before
                                            // build.
                                            Bundle extras = builder.extras;
                                            if (extras != null) {
                                                extrasCopy.putAll(extras);
                                            }
                                            platformBuilder.setShowWhen(builder.showWhen);
                                            platformBuilder.setLocalOnly(false);
                                            platformBuilder.setGroup(null);
                                            platformBuilder.setSortKey(null);
                                            platformBuilder.setGroupSummary(false);
                                            platformBuilder.setCategory(null);
                                            platformBuilder.setColor(Notification.COLOR_DEFAULT);
                                            platformBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
                                            platformBuilder.setPublicVersion(null);
                                            platformBuilder.setSound(base.sound, base.audioAttributes);
                                            // Below API 28, persons and people are merged through
                                            // a CompactSet sized to both lists, personNames first;
                                            // with both lists empty, as here, people ends as an
                                            // empty list and no person is added.
                                            if (sdk < 28) {
                                                ArrayList personNames;
                                                if (persons == null) {
                                                    personNames = null;
                                                } else {
                                                    int size = persons.size();
                                                    personNames = new ArrayList<>(size);
                                                    Iterator personIterator = persons.iterator();
                                                    if (personIterator.hasNext()) {
                                                        personIterator.next();
                                                        Failures.fail();
                                                        return null;
                                                    }
                                                }
                                                if (personNames != null) {
                                                    if (people == null) {
                                                        people = personNames;
                                                    } else {
                                                        int size = personNames.size();
                                                        int capacity = people.size() + size;
                                                        CompactSet merged = new CompactSet(capacity);
                                                        merged.addAll(personNames);
                                                        merged.addAll(people);
                                                        people = new ArrayList<>(merged);
                                                    }
                                                }
                                            }
                                            if (people != null && !people.isEmpty()) {
                                                int size = people.size();
                                                int i = 0;
                                                while (i < size) {
                                                    Object person = people.get(i);
                                                    i++;
                                                    platformBuilder.addPerson((String) person);
                                                }
                                            }
                                            // Car extension extras are only written when there are
                                            // invisible actions; with the empty list set above,
                                            // this block does not run.
                                            if (invisibleActions.size() > 0) {
                                                Bundle builderExtras = builder.extras;
                                                if (builderExtras == null) {
                                                    builderExtras = new Bundle();
                                                    builder.extras = builderExtras;
                                                }
                                                Bundle carExtensions = builderExtras.getBundle("android.car.EXTENSIONS");
                                                if (carExtensions == null) {
                                                    carExtensions = new Bundle();
                                                }
                                                Bundle carExtensionsCopy = new Bundle(carExtensions);
                                                Bundle invisibleBundle = new Bundle();
                                                if (invisibleActions.size() > 0) {
                                                    Integer.toString(0);
                                                    if (invisibleActions.get(0) == null) {
                                                        new Bundle();
                                                        throw null;
                                                    }
                                                    Failures.fail();
                                                    return null;
                                                }
                                                carExtensions.putBundle("invisible_actions", invisibleBundle);
                                                carExtensionsCopy.putBundle("invisible_actions", invisibleBundle);
                                                Bundle builderExtras1 = builder.extras;
                                                if (builderExtras1 == null) {
                                                    builderExtras1 = new Bundle();
                                                    builder.extras = builderExtras1;
                                                }
                                                builderExtras1.putBundle("android.car.EXTENSIONS", carExtensions);
                                                extrasCopy.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
                                            }
                                            int sdk1 = Build.VERSION.SDK_INT;
                                            if (sdk1 >= 24) {
                                                platformBuilder.setExtras(builder.extras);
                                                PlatformApi.clearRemoteInputHistory(platformBuilder);
                                            }
                                            // On API 26 and later, a non-empty channel id, here
                                            // always "livetickers", clears sound, defaults, lights
                                            // and vibration on the notification and leaves them to
                                            // the channel, which is why the alert step vibrates
                                            // through Vibrator on those releases.
                                            if (sdk1 >= 26) {
                                                NotificationApi26.setBadgeIconType(platformBuilder);
                                                NotificationApi26.setSettingsText(platformBuilder);
                                                NotificationApi26.setShortcutId(platformBuilder);
                                                NotificationApi26.setTimeoutAfter(platformBuilder);
                                                NotificationApi26.setGroupAlertBehavior(platformBuilder);
                                                if (!TextUtils.isEmpty(channelId)) {
                                                    platformBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0)
                                                            .setVibrate(null);
                                                }
                                            }
                                            if (sdk1 >= 28) {
                                                Iterator personIterator = persons.iterator();
                                                if (personIterator.hasNext()) {
                                                    personIterator.next();
                                                    Failures.fail();
                                                    return null;
                                                }
                                            }
                                            if (sdk1 >= 29) {
                                                NotificationApi29.setAllowSystemGeneratedContextualActions(platformBuilder,
                                                        builder.allowGeneratedActions);
                                                NotificationApi29.clearBubbleMetadata(platformBuilder);
                                            }
                                            // The inbox style is attached by its constructor,
                                            // which sets it on platformBuilder, and gets one line
                                            // per shown gig, so at most eight.
                                            Delegate builderStyle = builder.style;
                                            if (builderStyle != null) {
                                                Notification.InboxStyle inboxStyle = new Notification.InboxStyle(platformBuilder)
                                                        .setBigContentTitle(null);
                                                ArrayList lines = (ArrayList) builderStyle.lines;
                                                int size = lines.size();
                                                int i = 0;
                                                while (i < size) {
                                                    Object styleLine = lines.get(i);
                                                    i++;
                                                    inboxStyle.addLine((CharSequence) styleLine);
                                                }
                                            }
                                            // Below API 24, extrasCopy is set just before build so
                                            // the extras reach the notification; from API 24 on,
                                            // they were set earlier through setExtras.
                                            int sdk2 = Build.VERSION.SDK_INT;
                                            Notification platformNotification;
                                            if (sdk2 >= 26) {
                                                platformNotification = platformBuilder.build();
                                            } else if (sdk2 >= 24) {
                                                platformNotification = platformBuilder.build();
                                            } else {
                                                platformBuilder.setExtras(extrasCopy);
                                                platformNotification = platformBuilder.build();
                                            }
                                            // Records the compat InboxStyle class name in the
                                            // built notification's extras, under the key androidx
                                            // reads to tell which style template was used.
                                            if (builderStyle != null) {
                                                Bundle notificationExtras = platformNotification.extras;
                                                if (notificationExtras != null) {
                                                    notificationExtras.putString("androidx.core.app.extra.COMPAT_TEMPLATE",
                                                            "androidx.core.app.NotificationCompat$InboxStyle");
                                                }
                                            }
                                            // Posting with the event id replaces any existing
                                            // notification for that event instead of adding one,
                                            // so each event shows at most one ticker.
                                            manager.notify(id, platformNotification);
                                        }
                                        // Set whether the notify ran or was skipped, so the next
                                        // event's comparison uses this summary.
                                        AlarmTask.lastTicker = summary;
                                        // the earliest upcoming change triggers the next alarm
                                        Iterator<Long> timeIterator = nextTimes.iterator();
                                        Long earliest;
                                        // A plain minimum over the candidates: for 20:15, 20:30,
                                        // 21:15 and 20:45, earliest ends as 20:15. With no
                                        // candidates it is null, and this event adds no alarm.
                                        if (timeIterator.hasNext()) {
                                            earliest = timeIterator.next();
                                            while (timeIterator.hasNext()) {
                                                Long candidate = timeIterator.next();
                                                if (earliest.compareTo(candidate) > 0) {
                                                    earliest = candidate;
                                                }
                                            }
                                        } else {
                                            earliest = null;
                                        }
                                        alarmTime = earliest;
                                    } else {
                                        alarmTime = null;
                                    }
                                }
                            } else {
                                alarmTime = null;
                            }
                        } else {
                            alarmTime = null;
                        }
                    } else {
                        alarmTime = null;
                    }
                    // Keeps the smallest time over all events: an alarm at 19:00 for one event and
                    // 18:45 for another leave 18:45. A null alarmTime never replaces a value.
                    if (alarmTime != null && (nextExecution == null || nextExecution > alarmTime)) {
                        nextExecution = alarmTime;
                    }
                }
                // When no event yields a time, nothing is scheduled here, and any alarm set by an
                // earlier run is left as it was.
                if (nextExecution != null) {
                    long time = nextExecution;
                    Calendar.getInstance().setTimeInMillis(time);
                    // A fixed request code and the same receiver intent mean each run replaces the
                    // previously scheduled alarm instead of adding another.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 1312,
                            new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                    // From API 19 on, AlarmManager.set is inexact, so the broadcast may arrive
                    // somewhat after the chosen time.
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP: the time is wall-clock milliseconds and the device is woken.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, time, broadcast);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
