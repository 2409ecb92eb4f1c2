package net.dorvirel.festivalknifte.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dorvirel.festivalknifte.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseProvider;
import unnamed.DateFormats;
import unnamed.DayHeaderItem;
import unnamed.EventItem;
import unnamed.FestivalWidgetFactory;
import unnamed.GigItem;
import unnamed.MoreItem;
import unnamed.TitleItem;
import unnamed.WidgetItem;

/** Issue 8: the home-screen widget, driven as the launcher drives it. */
@RunWith(RobolectricTestRunner.class)
public class FestivalWidgetTest {
    private static final int WIDGET = 7;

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
        return DateFormats.format("EEE, dd.MM.", TestFestivals.day(offset));
    }

    private static String title(FestivalWidgetFactory factory, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        return ((TextView) factory.getViewAt(position).apply(RuntimeEnvironment.getApplication(), parent)
                .findViewById(R.id.textTitle)).getText().toString();
    }

    @Test
    public void listsTheUpcomingFestivals() {
        TestFestivals.festival(1, "Past Fest", -10, -9);
        TestFestivals.festival(2, "Next Fest", 3, 4);
        FestivalWidgetFactory factory = factory();
        assertEquals(List.of("Header", "Event:Next Fest"), rows(factory));
        assertEquals("Next Fest", title(factory, 1));
    }

    @Test
    public void aSelectedFestivalListsItsGigsByDay() {
        TestFestivals.festival(3, "Next Fest", 3, 4, new int[] {0, 1800, 1900, 0}, new int[] {0, 2000, 2100, 0}, new int[] {1, 1900, 2000, 0});
        DatabaseProvider.getSettings().edit().putInt("selected_widget_event_id_" + WIDGET, 3).commit();
        FestivalWidgetFactory factory = factory();
        assertEquals(List.of("Title:Next Fest", "DayHeader:" + header(3), "Gig:Band 0", "Gig:Band 1", "DayHeader:" + header(4), "Gig:Band 2"),
                rows(factory));
        assertEquals("Band 2", title(factory, 5));
    }
}
