/*
 * Writes test festivals straight into the app database with the same DAO calls the festival update
 * uses, so the widget and ticker tests need no download. day turns an offset into a date counted
 * from the app's today key, and festival writes the event, one stage, the gigs and then the
 * highlights, in that order, because each row points at the id of a row written before it.
 */
package net.dorvirel.festivalknifte.receiver;

import java.util.Calendar;
import java.util.Date;

import net.dorvirel.festivalknifte.model.Event;
import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.model.Gig;
import net.dorvirel.festivalknifte.model.Stage;
import net.dorvirel.festivalknifte.room.AppDatabase;

import unnamed.DBUtil;
import unnamed.DatabaseFunction;
import unnamed.DatabaseProvider;
import unnamed.DateConverter;
import unnamed.TimeOfDay;

/** Festivals written into the app's database as the festival update writes them. */
final class TestFestivals {
    static Date day(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Counting from AppDatabase.getTodayKey() rather than the clock keeps test dates on the
        // app's own day, which rolls over at 9:00 as AppDatabaseTest shows. Calendar.add carries
        // over month and year ends.
        calendar.setTime(DateConverter.toDate(AppDatabase.getTodayKey()));
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime();
    }

    /**
     * A festival from day start to day end (offsets from today) with one stage "Main"; each gig
     * is {day offset from the festival start, start hhmm, end hhmm, highlighted 0/1}, named "Band i".
     */
    static void festival(int id, String name, int start, int end, int[]... gigs) {
        AppDatabase db = DatabaseProvider.getDatabase();
        Event event = new Event();
        event.setId(id);
        event.setArtist(name);
        event.setStart(day(start));
        event.setEnd(day(end));
        DBUtil.performBlocking(db, false, true, new DatabaseFunction(db.getEventDao(), 1, new Event[] {event}));
        Stage stage = new Stage();
        // The stage reuses the festival id, and every gig points at it through setStageId(id), so
        // each test festival has exactly one stage.
        stage.setItemId(id);
        stage.setEventId(id);
        stage.setTitle("Main");
        DBUtil.performBlocking(db, false, true, new DatabaseFunction(db.getStageDao(), 6, new Stage[] {stage}));
        Gig[] rows = new Gig[gigs.length];
        for (int i = 0; i < gigs.length; i++) {
            rows[i] = new Gig();
            // Gig ids are id * 100 + i. For festival 3 that gives 300, 301 and 302, which stay
            // distinct from other festivals' gigs only while a festival has fewer than 100 gigs.
            rows[i].setId(id * 100 + i);
            rows[i].setStageId(id);
            rows[i].setBand("Band " + i);
            rows[i].setNote("");
            // The gig day counts from the festival start, not from today. A festival starting at
            // -1 with a day offset of 2 puts the gig at day(1).
            rows[i].setDay(day(start + gigs[i][0]));
            // The hhmm value is split by 100, so 1830 becomes hour 18 and minute 30.
            rows[i].setStart(new TimeOfDay(gigs[i][1] / 100, gigs[i][1] % 100));
            rows[i].setEnd(new TimeOfDay(gigs[i][2] / 100, gigs[i][2] % 100));
        }
        DBUtil.performBlocking(db, false, true, new DatabaseFunction(db.getOptionDao(), 4, rows));
        // Highlights are written only after all the gigs exist. Each one reuses the stored Gig
        // row.
        for (int i = 0; i < gigs.length; i++) {
            if (gigs[i][3] == 1) {
                EventEntity gig = new EventEntity();
                gig.gig = rows[i];
                db.upsertEvent(gig, true, true, false);
            }
        }
    }
}
