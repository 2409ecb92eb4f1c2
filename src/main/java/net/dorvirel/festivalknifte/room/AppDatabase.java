/*
 * Adds read and write helpers over the database's three DAOs. Most of them run a DAO operation
 * through DBUtil.performBlocking, passing true, false for reads and false, true for writes, so
 * callers block until it completes. Events carry a cached highlight count, which lookups fill in
 * when missing and option writes recompute. The per-event highlighted and hidden options are
 * written only when they differ from the stored row, and such writes can notify listeners through
 * EventBus. Day-based queries use the key from getTodayKey, where a day lasts until 9:00 the next
 * morning.
 */
package net.dorvirel.festivalknifte.room;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.text.StringsKt;
import unnamed.AppUtils;
import unnamed.DBUtil;
import unnamed.DatabaseFunction;
import unnamed.DatabaseProvider;
import unnamed.DateFormatter;
import unnamed.DayChangedMessage;
import unnamed.EventDao;
import net.dorvirel.festivalknifte.model.Event;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventIdsQuery;
import unnamed.EventLoader;
import unnamed.EventQuery;
import net.dorvirel.festivalknifte.model.EventHolder;
import unnamed.EventSearchQuery;
import unnamed.GigDao;
import unnamed.GigQuery;
import net.dorvirel.festivalknifte.model.GigOption;
import net.dorvirel.festivalknifte.model.EventEntity;
import unnamed.ProviderUpdateStatement;
import unnamed.RoomDatabase;
import unnamed.ScheduleEntry;
import unnamed.ScheduleQuery;
import unnamed.StageDao;
import unnamed.ValueUpdateStatement;

public abstract class AppDatabase extends RoomDatabase {

    public abstract EventDao getEventDao();

    public abstract GigDao getOptionDao();

    public abstract StageDao getStageDao();

    /**
     * Returns the formatted date as a number, so DateFormatter's output must be digits only or
     * parseLong throws. Before 9:00 local time the previous day is used: 02:30 on the 14th gives
     * the 13th's key, while 09:00 gives the 14th's.
     */
    public static long getTodayKey() {
        final Date now = new Date();
        final Date baseDate;

        if (now.getHours() < 9) { //Für Tages-Transition -> Wird nach 09:00 auf den aktuellen Tag gesprungen sonst wird noch auf den vorherigen Abend geschaut
            // Calendar rolls over month and year ends, so 01:00 on January 1 gives December 31 of
            // the previous year.
            final Calendar cal = Calendar.getInstance();
            cal.setTime(now);
            cal.add(Calendar.DAY_OF_MONTH, -1);
            baseDate = cal.getTime();
        } else {
            baseDate = now;
        }
        return Long.parseLong(DateFormatter.format(baseDate));
    }

    public EventHolder findById(int id) {
        final EventDao eventDao = getEventDao();
        // A found event gets its highlight count filled in only if it has none yet. A null result
        // means no match and is returned unchanged.
        EventHolder eventDTO = (EventHolder) DBUtil.performBlocking(eventDao.db, true, false, new GigQuery(id, 1, eventDao));
        if(eventDTO != null) refreshCounter(eventDTO, true);
        return eventDTO;
    }

    public EventHolder findByName(String name) {
        final EventDao eventDao = getEventDao();
        // EventLoader mode 0 is used for the name lookup; findByTitle uses mode 1 and findByCode
        // uses mode 2.
        EventHolder eventDTO = (EventHolder) DBUtil.performBlocking(eventDao.db, true, false, new EventLoader(name, eventDao, 0));
        if(eventDTO != null) refreshCounter(eventDTO, true);
        return eventDTO;
    }

    public EventHolder findByCode(String code) {
        final EventDao eventDao = getEventDao();
        EventHolder eventDTO = (EventHolder) DBUtil.performBlocking(eventDao.db, true, false, new EventLoader(code, eventDao, 2));
        if(eventDTO != null) refreshCounter(eventDTO, true);
        return eventDTO;
    }

    public EventHolder findByTitle(String title) {
        final EventDao eventDao = getEventDao();
        EventHolder eventDTO = (EventHolder) DBUtil.performBlocking(eventDao.db, true, false, new EventLoader(title, eventDao, 1));
        if(eventDTO != null) refreshCounter(eventDTO, true);
        return eventDTO;
    }

    public List<EventHolder> searchEvents(String query) {
        final EventDao eventDao = getEventDao();
        // A null or blank query lists events starting from today's key through EventQuery. Any
        // other text is wrapped as a pattern, so "rock" becomes "%rock%". Either way, the results
        // get their counts filled in.
        final List<EventHolder> gigs = query != null && !StringsKt.isBlank(query)
                ? (List<EventHolder>) DBUtil.performBlocking(eventDao.db, true, false, new EventSearchQuery(getTodayKey(), "%" + query + "%", eventDao, 0))
                : (List<EventHolder>) DBUtil.performBlocking(eventDao.db, true, false, new EventQuery(getTodayKey(), eventDao, 6));
        for (EventHolder gig : gigs) {
            refreshCounter(gig, true);
        }
        return gigs;
    }

    public Integer[] getAllIds() {
        return (Integer[]) DBUtil.performBlocking(getEventDao().db, true, false, new EventIdsQuery(8));
    }

    public List<ScheduleEntry> getAllByEvent(int eventId) {
        return (List<ScheduleEntry>) DBUtil.performBlocking(getStageDao().db, true, false, new GigQuery(eventId, 13));
    }


    /**
     * With force true, the count is computed only when highlightCount is null, so repeated lookups
     * reuse the cached value. With force false it is always recomputed. The new count is set on
     * the object and written back to the event row.
     */
    public void refreshCounter(EventHolder eventDTO, boolean force) {
        if(force && eventDTO.getEvent().highlightCount != null) return;

        final Event event = eventDTO.getEvent();
        event.highlightCount = ((Number) DBUtil.performBlocking(getEventDao().db, true, false, new GigQuery(eventDTO.getEvent().getEventId(), 2))).intValue();
        //noinspection DataFlowIssue
        DBUtil.performBlocking(getEventDao().db, false, true, new ValueUpdateStatement(event.highlightCount, eventDTO.getEvent().getEventId(), 0));
    }

    public void deleteById(int id) {
        DBUtil.performBlocking(getEventDao().db, false, true, new GigQuery(id, 0));
    }

    public void updateFlag(int id, int flag) {
        DBUtil.performBlocking(getEventDao().db, false, true, new ValueUpdateStatement(flag, id, 1));
    }

    public void setProviderForIds(Integer[] ids, int provider) {
        // Builds one placeholder per id, so three ids give "UPDATE event SET Provider = ? WHERE Id
        // IN (?,?,?)". An empty array gives "IN ()".
        final StringBuilder builder = new StringBuilder("UPDATE event SET Provider = ? WHERE Id IN (");
        // ein Platzhalter pro Id
        final int length = ids.length;
        for (int index = 0; index < length; index++) {
            builder.append("?");
            if (index < length - 1) {
                builder.append(",");
            }
        }
        final String sql = builder.append(")").toString();
        DBUtil.performBlocking(getEventDao().db, false, true, new ProviderUpdateStatement(sql, provider, ids));
    }

    public void setImportedForIds(Integer[] ids) {
        // Uses the same placeholder scheme as setProviderForIds.
        final StringBuilder builder = new StringBuilder("UPDATE event SET Imported = ? WHERE Id IN (");
        // ein Platzhalter pro Id
        final int length = ids.length;
        for (int index = 0; index < length; index++) {
            builder.append("?");
            if (index < length - 1) {
                builder.append(",");
            }
        }
        final String sql = builder.append(")").toString();
        DBUtil.performBlocking(getEventDao().db, false, true, new DatabaseFunction(sql, 2, ids));
    }

    public void upsertEvent(EventEntity option, boolean applyImported, boolean refreshCounter, boolean insertIgnore) {

        int eventId = option.getEvent().getId();
        // The stored option row decides the path. With no row, one is inserted. A row with a
        // different highlighted value gets a one-column update. An equal value means nothing is
        // written and nothing is posted.
        GigOption existing = getOptionDao().findOption(eventId);

        if(existing == null) {
            // A new row copies hidden and note from the entity, takes applyImported as
            // highlighted, and is stamped with the current time as userModified.
            GigOption c = new GigOption();
            c.id = option.getEvent().getId();
            c.hidden = option.hidden;
            c.note = option.userNote;
            c.userModified = option.userModified;
            c.highlighted = applyImported;
            c.userModified = System.currentTimeMillis();
            final GigDao optionDao = getOptionDao();
            DBUtil.performBlocking(optionDao.db, false, true, new DatabaseFunction(optionDao, 3, c));
            if(refreshCounter) {
                final EventDao eventDao = getEventDao();
                // force false makes refreshCounter recompute, because the highlighted state may
                // just have changed.
                refreshCounter((EventHolder) DBUtil.performBlocking(eventDao.db, true, false, new GigQuery(option.getEvent().getId(), 4, eventDao)), false);
            }
            // insertIgnore controls only the DayChangedMessage post and the widget refresh, not
            // the write itself.
            if(insertIgnore) {
                EventBus.getDefault().post(new DayChangedMessage());
                AppUtils.refreshWidgets(DatabaseProvider.getAppContext());
            }
        } else if(existing.highlighted != applyImported) {
            DBUtil.performBlocking(getOptionDao().db, false, true, new ValueUpdateStatement(applyImported ? 1 : 0, eventId, 3));
            if(refreshCounter) {
                final EventDao eventDao = getEventDao();
                refreshCounter((EventHolder) DBUtil.performBlocking(eventDao.db, true, false, new GigQuery(option.getEvent().getId(), 4, eventDao)), false);
            }

            if(insertIgnore) {
                EventBus.getDefault().post(new DayChangedMessage());
                AppUtils.refreshWidgets(DatabaseProvider.getAppContext());
            }
        }
    }



    public void upsertEventFlag(EventEntity option, boolean applyVisible, boolean insertIgnore) {

        int eventId = option.getEvent().getId();
        // Follows the same insert, or update only if changed, scheme as upsertEvent, but for the
        // hidden flag. It neither recomputes counts nor refreshes widgets.
        GigOption existing = getOptionDao().findOption(eventId);

        // nur dann schreiben, wenn sich etwas ändert
        if(existing == null) {
            GigOption c = new GigOption();
            c.id = option.getEvent().getId();
            c.highlighted = option.highlighted;
            c.note = option.userNote;
            c.userModified = option.userModified;
            c.hidden = applyVisible;
            c.userModified = System.currentTimeMillis();
            final GigDao optionDao = getOptionDao();
            DBUtil.performBlocking(optionDao.db, false, true, new DatabaseFunction(optionDao, 3, c));
            if(insertIgnore) EventBus.getDefault().post(new DayChangedMessage());
        } else if(existing.hidden != applyVisible) {
            DBUtil.performBlocking(getOptionDao().db, false, true, new ValueUpdateStatement(applyVisible ? 1 : 0, eventId, 2));
            if(insertIgnore) EventBus.getDefault().post(new DayChangedMessage());
        }
    }

    public List<EventEntity> getScheduleForDay(final int year, long day, boolean backwards) {
        // backwards chooses ScheduleQuery mode 3 instead of mode 2 for the same year and day.
        if (backwards) {
            final GigDao optionDao = getOptionDao();
            return (List<EventEntity>) DBUtil.performBlocking(optionDao.db, true, false, new ScheduleQuery(year, 3, day, optionDao));
        }


        final GigDao optionDao = getOptionDao();
        return (List<EventEntity>) DBUtil.performBlocking(optionDao.db, true, false, new ScheduleQuery(year, 2, day, optionDao));
    }

    // Other names the callers use for the members above.
    public static long getToday() { return getTodayKey(); }

    /**
     * Returns the day key from getTodayKey, not a time of day.
     */
    public static long getCurrentTime() { return getTodayKey(); }

    public void refreshEvent(EventHolder eventDTO, boolean force) { refreshCounter(eventDTO, force); }

    public void setEventFlag(EventHolder eventDTO, boolean force) { refreshCounter(eventDTO, force); }

    public void setBandFlags(EventEntity option, boolean applyImported, boolean refreshCounter, boolean insertIgnore) { upsertEvent(option, applyImported, refreshCounter, insertIgnore); }

    public void setBandAttendance(EventEntity option, boolean applyVisible, boolean insertIgnore) { upsertEventFlag(option, applyVisible, insertIgnore); }

    public GigDao bandDao() { return getOptionDao(); }

    public Integer[] getLocallyDeletedEvent() { return getAllIds(); }
}
