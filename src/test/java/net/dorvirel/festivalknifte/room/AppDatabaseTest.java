/*
 * Tests the Room database held by DatabaseProvider: schema validation, the upsert result codes,
 * the upcoming, search and past queries, hidden and highlighted gigs, and the today key rolling
 * over at 9:00. All festival dates are built as offsets from the today key, so the results do not
 * depend on when the suite runs. Writes go through DBUtil.performBlocking with a DatabaseFunction,
 * as the app's update does, and reads go through AppDatabase's query methods.
 */
package net.dorvirel.festivalknifte.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import com.google.gson.Gson;

import net.dorvirel.festivalknifte.model.Event;
import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.model.Gig;
import net.dorvirel.festivalknifte.model.Stage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DBUtil;
import unnamed.Database;
import unnamed.DatabaseFunction;
import unnamed.DatabaseProvider;
import unnamed.DateConverter;
import unnamed.EventQuery;
import unnamed.SchemaDelegate;
import unnamed.TimeOfDay;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final AppDatabase db = DatabaseProvider.getDatabase();

    private static Date day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateConverter.toDate(AppDatabase.getTodayKey()));
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime();
    }

    private Long[] upsertEvent(int id, int provider, String artist, int start, int end) {
        Event event = new Event();
        event.setId(id);
        event.setProvider(provider);
        event.setArtist(artist);
        event.setStart(day(start));
        event.setEnd(day(end));
        // The DAO result comes back as Long[]: the inserted id for a new row and -1 when the id
        // already existed, as the upsert test shows.
        return (Long[]) DBUtil.performBlocking(db, false, true, new DatabaseFunction(db.getEventDao(), 1, new Event[] {event}));
    }

    private static List<String> names(List<EventHolder> holders) {
        List<String> names = new ArrayList<>();
        for (EventHolder holder : holders) names.add(holder.getEvent().getName());
        return names;
    }

    @Test
    public void schemaIsCreatedAndValidatedAndAChangedTableFails() {
        // The lambda gets the raw connection, and casting it to Database gives access to the
        // underlying SQLite handle for direct SQL.
        DBUtil.performBlocking(db, true, false, connection -> {
            SchemaDelegate schema = new SchemaDelegate((AppDatabase_Impl) db);
            assertTrue(schema.onValidateSchema((Database) connection).isValid);
            ((Database) connection).sqlite.execSQL("ALTER TABLE gig_option ADD COLUMN Extra TEXT");
            assertTrue(schema.onValidateSchema((Database) connection).expectedFoundMsg.startsWith("gig_option("));
            return null;
        });
    }

    @Test
    public void upsertInsertsThenUpdatesTheSameRow() {
        assertArrayEquals(new Long[] {7L}, upsertEvent(7, 0, "First", 1, 2));
        // The second call with the same id updates the row instead of inserting one. The read
        // below shows the new name and the new end day.
        assertArrayEquals(new Long[] {-1L}, upsertEvent(7, 0, "Second", 1, 3));
        EventHolder read = db.findById(7);
        assertEquals("Second", read.getEvent().getName());
        assertEquals(day(3), read.getEvent().getEndDate());
        // No gig is highlighted, so the count is 0 rather than null.
        assertEquals(Integer.valueOf(0), read.getEvent().highlightCount);
    }

    @Test
    public void upcomingListAndSearchLeaveOutPastFestivals() {
        upsertEvent(1, 0, "Past Rock", -10, -8);
        upsertEvent(2, 0, "Running Rock", -1, 1);
        // Future Jazz and Catalogue Rock differ only in provider, 11 against 20, and only Future
        // Jazz is expected in the upcoming list.
        upsertEvent(3, 11, "Future Jazz", 5, 6);
        upsertEvent(4, 20, "Catalogue Rock", 5, 6);
        // A null query returns every upcoming festival: the running one and Future Jazz, but
        // neither the past festival nor Catalogue Rock.
        assertEquals(List.of("Running Rock", "Future Jazz"), names(db.searchEvents(null)));
        // "rock" matches "Running Rock" despite the case. Past Rock and Catalogue Rock are left
        // out just as in the unfiltered list.
        assertEquals(List.of("Running Rock"), names(db.searchEvents("rock")));
        // This query with today's key returns only the festival that ended before today.
        List<EventHolder> past = (List<EventHolder>) DBUtil.performBlocking(db, true, false,
                new EventQuery(AppDatabase.getTodayKey(), db.getEventDao(), 5));
        assertEquals(List.of("Past Rock"), names(past));
    }

    @Test
    public void hiddenGigsAreLeftOutAndHighlightsAreCounted() {
        upsertEvent(5, 0, "Fest", 0, 1);
        // Parsing JSON checks the serialized field names: "id", "event" and "name" become stage 50
        // of festival 5 with the title Main, as the getTitle check below confirms.
        Stage stage = new Gson().fromJson("{\"id\":50,\"event\":5,\"name\":\"Main\"}", Stage.class);
        DBUtil.performBlocking(db, false, true, new DatabaseFunction(db.getStageDao(), 6, new Stage[] {stage}));
        Gig[] gigs = new Gig[2];
        for (int i = 0; i < 2; i++) {
            gigs[i] = new Gig();
            gigs[i].setId(500 + i);
            gigs[i].setStageId(50);
            gigs[i].setBand("Band " + i);
            gigs[i].setDay(day(0));
            gigs[i].setStart(new TimeOfDay(18 + i, 0));
        }
        DBUtil.performBlocking(db, false, true, new DatabaseFunction(db.getOptionDao(), 4, gigs));
        long dayKey = AppDatabase.getTodayKey();
        List<EventEntity> schedule = db.getScheduleForDay(5, dayKey, false);
        assertEquals(2, schedule.size());
        assertEquals("Main", db.getAllByEvent(5).get(0).getTitle());

        // This call hides the first gig. The visible list then shrinks to the second gig, which
        // was highlighted in the next line.
        db.upsertEventFlag(schedule.get(0), true, false);
        db.upsertEvent(schedule.get(1), true, true, false);
        List<EventEntity> visible = db.getScheduleForDay(5, dayKey, false);
        assertEquals(1, visible.size());
        assertTrue(visible.get(0).highlighted);
        // Passing true includes hidden gigs, so both gigs come back.
        assertEquals(2, db.getScheduleForDay(5, dayKey, true).size());
        // Only the highlighted second gig is counted. The hidden first one adds nothing.
        assertEquals(Integer.valueOf(1), db.findById(5).getEvent().highlightCount);
    }

    @Test
    public void todayKeyIsThePreviousDayBefore9() {
        TimeZone original = TimeZone.getDefault();
        try {
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            for (int hour : new int[] {3, 15}) {
                // The same shift as the ticker test picks a zone where the local hour is 3 and
                // then 15.
                int offset = ((hour - utcHour) % 24 + 24) % 24;
                TimeZone zone = TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset));
                TimeZone.setDefault(zone);
                Calendar expected = Calendar.getInstance(zone);
                // Before 9:00 the key is the previous day's yyyyMMdd. At 15:00 it is the current
                // day's.
                if (hour < 9) expected.add(Calendar.DAY_OF_MONTH, -1);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                format.setTimeZone(zone);
                // The key is the yyyyMMdd date read as a number, computed in the zone just set.
                assertEquals(Long.parseLong(format.format(expected.getTime())), AppDatabase.getTodayKey());
            }
        } finally {
            // Restoring in finally keeps a failed assertion from leaving the shifted zone for
            // later tests.
            TimeZone.setDefault(original);
        }
    }
}
