/*
 * Pulls festival data from a web service into the local database and announces the result.
 * updateAll, getFestival, toggleFestival and fetchFestival each read the shared Globals.database
 * to decide which URLs to request and which timestamps to send. They then hand those URLs and a
 * completion callback to downloadAll. downloadAll fetches the URLs one after another with the
 * shared Globals.httpClient, parses each body with Gson, and stores the events, stages and options
 * it contains. It then posts an EventsLoadedEvent and runs the callback. Requests run
 * synchronously, so callers wait for the network, apart from the coroutine refresh in getFestival.
 */
package unnamed;

import android.util.Log;

import com.google.gson.GsonBuilder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import net.dorvirel.festivalknifte.model.Event;
import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.model.Option;
import net.dorvirel.festivalknifte.model.Stage;
import net.dorvirel.festivalknifte.room.AppDatabase;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FestivalUpdateJob {

    /**
     * The import flag takes precedence: when loadEvent is true, mtime is ignored. Otherwise a
     * non-null mtime becomes the only query parameter, so type cf, id "12,15" and mtime 100 give a
     * path ending in /get/cf/12,15?m=100. A null mtime adds no query at all.
     */
    public static String buildUrl(String type, String id, Long mtime, boolean loadEvent) {
        AppDatabase db = Globals.database;
        String url = "https://www.festival-data.example/festival/get/" + type + "/" + id;
        if(loadEvent) {
            return url + "?import=1";
        } else {
            if (mtime != null) {
                url += "?m=" + mtime;
            }
        }
        return url;
    }

    /**
     * p=8 is always present, so the optional modification time is joined with & rather than ?.
     */
    public static String buildListUrl(String type, Long mtime) {
        AppDatabase db = Globals.database;
        String url = "https://www.festival-data.example/festival/list/" + type + "?p=8";
        if (mtime != null) {
            url += "&m=" + mtime;
        }
        return url;
    }

    public static void updateAll() {
        AppDatabase db = Globals.database;
        // Timestamps from three different DAOs. Any of the results may be null, and null results
        // are dropped below.
        List<Long> lastUpdates = new ArrayList<Long>();
        lastUpdates.add((Long) DBUtil.performBlocking(db.getEventDao().database, true, false, new EventIdsQuery(2)));
        lastUpdates.add((Long) DBUtil.performBlocking(db.getStageDao().database, true, false, new EventIdsQuery(11)));
        lastUpdates.add((Long) DBUtil.performBlocking(db.getOptionDao().database, true, false, new EventIdsQuery(9)));
        List<Long> knownUpdates = new ArrayList<Long>();
        for (Long lastUpdate : lastUpdates) {
            if (lastUpdate != null) {
                knownUpdates.add(lastUpdate);
            }
        }
        // newest of the stored timestamps, null if none is known
        Long latest = null;
        for (Long lastUpdate : knownUpdates) {
            // Keeps the maximum. For results 5, null and 9, the null is dropped and latest becomes
            // 9. With no non-null result, latest stays null and the bs URLs carry no m parameter.
            if (latest == null || latest.compareTo(lastUpdate) < 0) {
                latest = lastUpdate;
            }
        }
        // Separate timestamps for the cf and mb requests, so each of those URLs sends its own
        // value instead of latest.
        Long cfLast = (Long) DBUtil.performBlocking(db.getEventDao().database, true, false, new EventIdsQuery(7));
        Long mbLast = (Long) DBUtil.performBlocking(db.getEventDao().database, true, false, new EventIdsQuery(3));

        // The locally deleted ids are read before any download starts and are passed to the
        // callback.
        Integer[] deletedEventIds = db.getLocallyDeletedEvent();
        Integer[] locallyDeletedEvent = (Integer[]) DBUtil.performBlocking(db.getEventDao().database, true, false, new EventIdsQuery(5));
        Integer[] locallyDeletedStage = (Integer[]) DBUtil.performBlocking(db.getEventDao().database, true, false, new EventIdsQuery(6));
        Integer[] locallyDeletedOption = (Integer[]) DBUtil.performBlocking(db.getEventDao().database, true, false, new EventIdsQuery(4));

        // The bs list URL is always requested and always first. Detail URLs are added after it
        // only when there are ids for them.
        List<String> urls = CollectionsKt.mutableListOf(buildListUrl("bs", latest));
        EventDao todayDao = db.getEventDao();
        long todayTime = AppDatabase.getCurrentTime();
        Integer[] todayIds = (Integer[]) DBUtil.performBlocking(todayDao.database, true, false, new EventQuery(2, todayTime));
        if (todayIds.length != 0) {
            // A limit of -1 joins every id without truncation. This URL is skipped when the query
            // returns no ids.
            urls.add(buildUrl("bs", ArraysKt.joinToString(todayIds, ",", "", "", -1, "...", null), latest, false));
        }
        EventDao cfDao = db.getEventDao();
        long cfTime = AppDatabase.getCurrentTime();
        List<EventHolder> cfEvents = (List<EventHolder>) DBUtil.performBlocking(cfDao.database, true, false, new EventQuery(cfTime, cfDao, 3));
        List<String> targetsCf = new ArrayList<String>();
        // Events without a remote id are skipped. If none remain, no cf URL is added, and the mb
        // block below works the same way.
        for (EventHolder event : cfEvents) {
            String idd = event.getEvent().getRemoteId();
            if (idd != null) {
                targetsCf.add(idd);
            }
        }
        if (!targetsCf.isEmpty()) {
            urls.add(buildUrl("cf", CollectionsKt.joinToString(targetsCf, ",", "", "", -1, "...", null), cfLast, false));
        }
        EventDao mbDao = Globals.database.getEventDao();
        long mbTime = AppDatabase.getCurrentTime();
        List<EventHolder> mbEvents = (List<EventHolder>) DBUtil.performBlocking(mbDao.database, true, false, new EventQuery(mbTime, mbDao, 1));
        List<String> targetsMb = new ArrayList<String>();
        for (EventHolder event2 : mbEvents) {
            String idd = event2.getEvent().getRemoteId();
            if (idd != null) {
                targetsMb.add(idd);
            }
        }
        if (!targetsMb.isEmpty()) {
            urls.add(buildUrl("mb", CollectionsKt.joinToString(targetsMb, ",", "", "", -1, "...", null), mbLast, false));
        }

        // Blocks until every URL has been fetched and stored. The callback runs only if all of
        // them succeed.
        downloadAll(urls.toArray(new String[0]), new UpdateAllCallback(locallyDeletedEvent, locallyDeletedStage, locallyDeletedOption, deletedEventIds));
    }

    public static EventHolder getFestival(int id) {
        AppDatabase db = Globals.database;
        EventHolder ev = db.findById(id);
        // cf is checked before mb, so an event reporting both gets cf. An unknown id falls back to
        // bs.
        String type = "bs";
        if (ev != null) {
            if (ev.isCf()) {
                type = "cf";
            } else if (ev.isMb()) {
                type = "mb";
            }
        }

        // bs requests use the local id, while cf and mb use the event's remote id and fall back to
        // the local id when it is missing.
        String targetId;
        if (type.equals("bs")) {
            targetId = String.valueOf(id);
        } else {
            if (ev != null) {
                targetId = ev.getEvent().getRemoteId();
                if (targetId == null) {
                    targetId = String.valueOf(id);
                }
            } else {
                targetId = String.valueOf(id);
            }
        }

        // A missing or not yet imported festival is loaded synchronously with the import flag. The
        // holder starts as the current event and the callback may replace it. If it is still null
        // afterwards, for example because the download failed and ev was null, the database is
        // read again.
        if (ev == null || !ev.getEvent().imported) {
            Ref.ObjectRef holder = new Ref.ObjectRef();
            holder.element = ev;
            downloadAll(new String[]{buildUrl(type, targetId, null, true)}, new LoadFestivalCallback(id, holder));
            EventHolder newEv = (EventHolder) holder.element;
            if (newEv == null) {
                return db.findById(id);
            } else {
                return newEv;
            }
        } else {
            // An imported festival is returned at once and refreshed in the background with its
            // stored modification time.
            long mtime = ev.getEvent().getModified();
            CoroutineContext baseContext = Dispatchers.IO;
            RefreshFestivalTask task = new RefreshFestivalTask(type, targetId, mtime, id, null);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            CoroutineContext combinedContext = CoroutineContextKt.foldCopies(emptyContext, baseContext, true);
            CoroutineDispatcher dispatcher = Dispatchers.Default;
            // Dispatchers.Default is added only when the combined context has no interceptor.
            // Dispatchers.IO already is one, so the task runs on IO.
            CoroutineContext context = combinedContext != dispatcher && combinedContext.get(ContinuationInterceptor.KEY) == null ? combinedContext.plus(dispatcher) : combinedContext;
            AbstractCoroutine coroutine = new StandaloneCoroutine(context, true);
            // The returned event does not reflect this refresh, which finishes later.
            coroutine.start(CoroutineStart.DEFAULT, coroutine, task);
            return ev;
        }
    }

    public static void toggleFestival(int id) {
        AppDatabase db = Globals.database;
        EventHolder ev = db.findById(id);
        // Unknown ids are ignored without any request.
        if (ev == null) {
            return;
        }
        String type;
        if (ev.isCf()) {
            type = "cf";
        } else if (ev.isMb()) {
            type = "mb";
        } else {
            type = "bs";
        }

        String targetId;

        if (type.equals("bs")) {
            targetId = String.valueOf(id);
        } else {
            targetId = ev.getEvent().getRemoteId();
            if (targetId == null) {
                targetId = String.valueOf(id);
            }
        }

        // A festival not yet imported is requested with the import flag and no timestamp. An
        // imported one sends its modification time, and the callback is told which case applied.
        boolean imported = ev.getEvent().imported;
        boolean loadEvent = !imported;
        Long mtime = !imported ? null : Long.valueOf(ev.getEvent().getModified());

        downloadAll(new String[]{buildUrl(type, targetId, mtime, loadEvent)}, new ToggleFestivalCallback(id, loadEvent));
    }

    public static void fetchFestival(String id, Function0 after) {
        Integer[] locallyDeletedEvent = Globals.database.getLocallyDeletedEvent();
        // Always uses the cf path without a timestamp, and reads the locally deleted event ids
        // before the download.
        downloadAll(new String[]{buildUrl("cf", id, null, false)}, new FetchCallback(id, locallyDeletedEvent, after, 2));
    }

    public static void downloadAll(String[] urls, Function0 after) {
        try {
            // The result arrays accumulate across all URLs, so ids from every response are
            // combined. setLast is the one passed to the posted event.
            Long[] setLast = new Long[0];
            Long[] setNotify = new Long[0];
            Long[] setOption = new Long[0];

            for (String url : urls) {
                Call call = Globals.httpClient.newCall(new Request.Builder().url(url).get().build());
                // execute() blocks the calling thread until the response arrives.
                Response ok = call != null ? call.execute() : null;
                if (ok != null && ok.isSuccessful()) {
                    ResponseBody body = ok.body();
                    // string() reads the whole body and closes it.
                    String str = body != null ? body.string() : null;
                    if (str == null) {
                        throw new Exception("Server liefert keine Antwort");
                    }
                    GsonBuilder builder = new GsonBuilder();
                    try {
                        // Constructing a SimpleDateFormat checks the pattern before Gson receives
                        // it. An invalid pattern ends in the outer catch like any other failure.
                        new SimpleDateFormat("yyyy-MM-dd");
                    } catch (IllegalArgumentException e) {
                        throw new IllegalArgumentException("The date pattern '" + "yyyy-MM-dd" + "' is not valid", e);
                    }
                    builder.setDateFormat("yyyy-MM-dd");
                    builder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
                    builder.registerTypeAdapter(FestivalDay.class, new DayTypeAdapter());
                    // Gson reads dates in yyyy-MM-dd form and uses the registered adapters for
                    // boolean fields and FestivalDay values.
                    FestivalResponse json = builder.create().fromJson(str, FestivalResponse.class);

                    // Null or empty arrays are skipped, so a response without events leaves the
                    // event table untouched.
                    if (json.getEvents() != null && json.getEvents().length != 0) {
                        EventDao eventDao = Globals.database.getEventDao();
                        Event[] events = json.getEvents();
                        setLast = ArraysKt.plus(setLast, (Long[]) DBUtil.performBlocking(eventDao.database, false, true, new DatabaseFunction(eventDao, 1, events)));
                    }
                    if (json.getStages() != null && json.getStages().length != 0) {
                        StageDao stageDao = Globals.database.getStageDao();
                        Stage[] stages = json.getStages();
                        setNotify = ArraysKt.plus(setNotify, (Long[]) DBUtil.performBlocking(stageDao.database, false, true, new DatabaseFunction(stageDao, 6, stages)));
                    }
                    if (json.getOptions() != null && json.getOptions().length != 0) {
                        GigDao optionDao = Globals.database.getOptionDao();
                        Option[] options = json.getOptions();
                        setOption = ArraysKt.plus(setOption, (Long[]) DBUtil.performBlocking(optionDao.database, false, true, new DatabaseFunction(optionDao, 4, options)));
                    }
                } else {
                    // A failed or missing response is closed and aborts the loop. Data stored from
                    // earlier URLs in this call stays in the database.
                    if (ok != null) {
                        ok.close();
                    }
                    throw new Exception("Keine Verbindung zum Server");
                }
            }

            // Reached only when every URL succeeded: it reports success, refreshes the widgets,
            // then runs the callback.
            Globals.updateEvents.post(new EventsLoadedEvent(true, setLast));
            AppUtils.refreshWidgets(DatabaseProvider.getAppContext());
            after.invoke();
        } catch (Exception e) {
            // Any failure, whether network, parsing or database, is logged and reported as an
            // unsuccessful load, and after is not run.
            Log.e("Jobs", "UpdateJob", e);
            Globals.updateEvents.post(new EventsLoadedEvent(false, null));
        }
    }
}
