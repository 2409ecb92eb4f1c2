package net.dorvirel.festivalknifte.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.Event;
import net.dorvirel.festivalknifte.model.Gig;
import net.dorvirel.festivalknifte.model.Stage;
import net.dorvirel.festivalknifte.room.AppDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DBUtil;
import unnamed.DatabaseProvider;
import unnamed.DateConverter;
import unnamed.DateFormats;
import unnamed.DayHeaderItem;
import unnamed.EventItem;
import unnamed.FestivalWidgetFactory;
import unnamed.GigItem;
import unnamed.MoreItem;
import unnamed.TimeOfDay;
import unnamed.TitleItem;
import unnamed.UpsertBlock;
import unnamed.WidgetItem;

/** Issue 8: the home-screen widget, driven as the launcher drives it. */
@RunWith(RobolectricTestRunner.class)
public class FestivalWidgetTest {
    private static final int WIDGET = 7;
    private final AppDatabase db = DatabaseProvider.getDatabase();

    private static Date day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateConverter.toDate(AppDatabase.getTodayKey()));
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime();
    }

    /** A festival from day start to day end with one stage; each gig is {day, hour}, an hour long. */
    private void festival(int id, String name, int start, int end, int[]... gigs) {
        Event event = new Event();
        event.setId(id);
        event.setArtist(name);
        event.setStart(day(start));
        event.setEnd(day(end));
        DBUtil.performBlocking(db, false, true, new UpsertBlock(db.getEventDao(), 1, new Event[] {event}));
        Stage stage = new Stage();
        stage.setItemId(id);
        stage.setEventId(id);
        stage.setTitle("Main");
        DBUtil.performBlocking(db, false, true, new UpsertBlock(db.getStageDao(), 6, new Stage[] {stage}));
        Gig[] rows = new Gig[gigs.length];
        for (int i = 0; i < gigs.length; i++) {
            rows[i] = new Gig();
            rows[i].setId(id * 100 + i);
            rows[i].setStageId(id);
            rows[i].setBand("Band " + i);
            rows[i].setDay(day(start + gigs[i][0]));
            rows[i].setStart(new TimeOfDay(gigs[i][1], 0));
            rows[i].setEnd(new TimeOfDay(gigs[i][1] + 1, 0));
        }
        DBUtil.performBlocking(db, false, true, new UpsertBlock(db.getOptionDao(), 4, rows));
    }

    private FestivalWidgetFactory factory() {
        Intent intent = new Intent().putExtra("appWidgetId", WIDGET);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(FestivalWidgetService.class).onGetViewFactory(intent);
        factory.onDataSetChanged();
        return (FestivalWidgetFactory) factory;
    }

    /** Each row as its type and text: "Event:Name", "Gig:Band 0" ... */
    private static List<String> rows(FestivalWidgetFactory factory) {
        List<String> rows = new ArrayList<>();
        for (WidgetItem item : factory.items) {
            String text = item instanceof EventItem ? ((EventItem) item).event.getEvent().getName()
                    : item instanceof TitleItem ? ((TitleItem) item).title
                    : item instanceof GigItem ? ((GigItem) item).gig.getGig().getName()
                    : item instanceof MoreItem ? String.valueOf(((MoreItem) item).expanded)
                    : item instanceof DayHeaderItem ? ((DayHeaderItem) item).date : null;
            rows.add(item.getClass().getSimpleName().replace("Item", "") + (text != null ? ":" + text : ""));
        }
        return rows;
    }

    private static String header(int offset) {
        return DateFormats.format("EEE, dd.MM.", day(offset));
    }

    private static String title(FestivalWidgetFactory factory, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        return ((TextView) factory.getViewAt(position).apply(RuntimeEnvironment.getApplication(), parent)
                .findViewById(R.id.textTitle)).getText().toString();
    }

    @Test
    public void listsTheUpcomingFestivals() {
        festival(1, "Past Fest", -10, -9);
        festival(2, "Next Fest", 3, 4);
        FestivalWidgetFactory factory = factory();
        assertEquals(List.of("Header", "Event:Next Fest"), rows(factory));
        assertEquals("Next Fest", title(factory, 1));
    }

    @Test
    public void aSelectedFestivalListsItsGigsByDay() {
        festival(3, "Next Fest", 3, 4, new int[] {0, 18}, new int[] {0, 20}, new int[] {1, 19});
        DatabaseProvider.getSettings().edit().putInt("selected_widget_event_id_" + WIDGET, 3).commit();
        FestivalWidgetFactory factory = factory();
        assertEquals(List.of("Title:Next Fest", "DayHeader:" + header(3), "Gig:Band 0", "Gig:Band 1", "DayHeader:" + header(4), "Gig:Band 2"),
                rows(factory));
        assertEquals("Band 2", title(factory, 5));
    }
}
