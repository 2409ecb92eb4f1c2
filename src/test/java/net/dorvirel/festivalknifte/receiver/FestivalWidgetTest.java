/*
 * Exercises the home-screen festival widget under Robolectric by sending FestivalWidgetProvider
 * the broadcasts its rows would send, then rebuilding the rows through FestivalWidgetService's
 * factory and comparing them as short "Type:text" strings. A FestivalDataServer is started before
 * each test and the app is pointed at it, so it serves the festival lists and details, and its
 * request log shows which downloads a click caused. Reloads finish off the main looper, so tests
 * poll the provider's static updateInProgress flag or the database before reading rows. The tests
 * set that flag and lastUpdateMillis by hand because both are static and outlive a single
 * broadcast.
 */
package net.dorvirel.festivalknifte.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.dorvirel.festivalknifte.EventActivity;
import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.stub.AppTestSupport;
import net.dorvirel.festivalknifte.stub.FestivalDataServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DatabaseProvider;
import unnamed.DateFormats;
import unnamed.DayHeaderItem;
import unnamed.EventItem;
import unnamed.FestivalWidgetFactory;
import unnamed.GigItem;
import unnamed.MoreItem;
import unnamed.TitleItem;
import unnamed.WidgetItem;

/** The home-screen widget, driven by the broadcasts its rows send. */
@RunWith(RobolectricTestRunner.class)
public class FestivalWidgetTest {
    /**
     * The clicks and the factory intent both use this widget id, so the rows the factory builds
     * belong to the widget the clicks addressed.
     */
    private static final int WIDGET = 7;
    private final Application context = RuntimeEnvironment.getApplication();
    private FestivalDataServer server;

    @Before
    public void setUp() throws Exception {
        server = new FestivalDataServer();
        server.start();
        // The server must be started before the app is pointed at it, so the first request already
        // reaches this instance.
        AppTestSupport.pointAppAt(server);
    }

    @After
    public void tearDown() {
        // Each test gets a new server and so its own request log, which keeps the request counts
        // below starting from zero.
        server.stop();
    }

    /** A row's click: the widget's click template filled in with the row's extras. */
    private void click(String extra, Object value) {
        // The explicit class delivers the broadcast to FestivalWidgetProvider alone, as a
        // filled-in click template would.
        Intent intent = new Intent("net.dorvirel.festivalknifte.WIDGET_ITEM_CLICK").setClass(context, FestivalWidgetProvider.class);
        // Only Integer and Boolean values are added. With click(null, null) neither branch runs,
        // so the intent has no extras at all, not even appWidgetId, and the tests treat that as a
        // full reload.
        if (value instanceof Integer) intent.putExtra(extra, (Integer) value).putExtra("appWidgetId", WIDGET);
        if (value instanceof Boolean) intent.putExtra(extra, (Boolean) value).putExtra("appWidgetId", WIDGET);
        context.sendBroadcast(intent);
        // Idling the main looper runs onReceive and any work it posts there before the caller
        // reads rows. Work on other threads still needs waitFor.
        ShadowLooper.idleMainLooper();
    }

    private long requests(String prefix) {
        // Matches by substring anywhere in the logged line, so "list/bs" counts every "GET
        // /festival/list/bs?..." request whatever its parameters.
        return server.requests().stream().filter(r -> r.contains(prefix)).count();
    }

    private FestivalWidgetFactory factory() {
        Intent intent = new Intent().putExtra("appWidgetId", WIDGET);
        // Each call builds a new factory, so it reflects the state at the time of the call and not
        // a cached list.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(FestivalWidgetService.class).onGetViewFactory(intent);
        // onDataSetChanged has to run before items or getViewAt are read, the same order a
        // launcher uses.
        factory.onDataSetChanged();
        return (FestivalWidgetFactory) factory;
    }

    /** Each row as its type and text: "Event:Name", "Gig:Band 0" ... */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (WidgetItem item : factory().items) {
            // Types not named here give null text and appear only under their type name, such as
            // the list header.
            String text = item instanceof EventItem ? ((EventItem) item).event.getEvent().getName()
                    : item instanceof TitleItem ? ((TitleItem) item).title
                    : item instanceof GigItem ? ((GigItem) item).gig.getGig().getName()
                    : item instanceof MoreItem ? String.valueOf(((MoreItem) item).expanded)
                    : item instanceof DayHeaderItem ? ((DayHeaderItem) item).date : null;
            // The class name without "Item" comes first, so an EventItem for "Next Fest" becomes
            // "Event:Next Fest" and a text-less header item becomes just "Header".
            rows.add(item.getClass().getSimpleName().replace("Item", "") + (text != null ? ":" + text : ""));
        }
        return rows;
    }

    private static String day(int offset) {
        // The date comes from TestFestivals.day, so the expected header follows the app's today
        // key and not the raw clock.
        return "DayHeader:" + DateFormats.format("EEE, dd.MM.", TestFestivals.day(offset));
    }

    @Test
    public void aFullReloadListsTheUpcomingFestivalsOfTheStandIn() {
        // A click without extras asks the provider for a full reload from the server.
        click(null, null);
        AppTestSupport.waitFor(() -> !FestivalWidgetProvider.updateInProgress.get(), 20000);
        assertEquals(List.of("Header", "Event:Stadtpark Sommerfest", "Event:Hafenklang Festival"), rows());
        FestivalWidgetFactory factory = factory();
        // Row 0 is the header, so position 2 is the second festival. The RemoteViews are inflated
        // into a throwaway FrameLayout parent to read the real TextView.
        TextView title = factory.getViewAt(2).apply(context, new FrameLayout(context)).findViewById(R.id.textTitle);
        assertEquals("Hafenklang Festival", title.getText().toString());
    }

    @Test
    public void selectingAFestivalListsItsGigsByDayAndClearingReturnsToTheList() {
        // Festival 3 runs from day 3 to day 4. Gigs 0 and 1 fall on its first day and gig 2 on the
        // next, and none of them is highlighted.
        TestFestivals.festival(3, "Next Fest", 3, 4, new int[] {0, 1800, 1900, 0}, new int[] {0, 2000, 2100, 0}, new int[] {1, 1900, 2000, 0});
        click("net.dorvirel.festivalknifte.WIDGET_SELECT_EVENT", 3);
        assertEquals(List.of("Title:Next Fest", day(3), "Gig:Band 0", "Gig:Band 1", day(4), "Gig:Band 2"), rows());
        click("net.dorvirel.festivalknifte.WIDGET_CLEAR_SELECTION", true);
        // No reload has run, so after clearing the list holds only what the database has: the
        // festival written above.
        assertEquals(List.of("Header", "Event:Next Fest"), rows());
    }

    @Test
    public void expandShowsTheEndedGigsOfARunningFestival() {
        // The festival started yesterday and ends tomorrow. Four gigs run yesterday from 12:00 to
        // 16:00, and Band 4 is set two days after the start, which is tomorrow.
        TestFestivals.festival(4, "Now Fest", -1, 1, new int[] {0, 1200, 1300, 0}, new int[] {0, 1300, 1400, 0},
                new int[] {0, 1400, 1500, 0}, new int[] {0, 1500, 1600, 0}, new int[] {2, 2000, 2100, 0});
        click("net.dorvirel.festivalknifte.WIDGET_SELECT_EVENT", 4);
        // Collapsed, a More row marked false follows the title, and Band 0 and Band 1 are left out
        // of yesterday's gigs.
        assertEquals(List.of("Title:Now Fest", "More:false", day(-1), "Gig:Band 2", "Gig:Band 3", day(1), "Gig:Band 4"), rows());
        click("net.dorvirel.festivalknifte.WIDGET_TOGGLE_EXPAND", true);
        assertEquals(List.of("Title:Now Fest", "More:true", day(-1), "Gig:Band 0", "Gig:Band 1", "Gig:Band 2", "Gig:Band 3",
                day(1), "Gig:Band 4"), rows());
    }

    @Test
    public void reloadFetchesTheFestivalFromTheStandIn() {
        // Reloading a single festival downloads its details with import=1 and stores them, which
        // the wait below polls for.
        click("net.dorvirel.festivalknifte.WIDGET_RELOAD_EVENT", 103);
        AppTestSupport.waitFor(() -> DatabaseProvider.getDatabase().findById(103) != null, 20000);
        assertEquals(1, requests("get/bs/103?import=1"));
        assertEquals("Hafenklang Festival", DatabaseProvider.getDatabase().findById(103).getEvent().getName());
        // Its gig rows' stripes: each stage's colour (Speicher 5D4037, Kai EF6C00) at 0x40 alpha.
        click("net.dorvirel.festivalknifte.WIDGET_SELECT_EVENT", 103);
        FestivalWidgetFactory factory = factory();
        // Row 0 is the title and row 1 the first day header, so row 2 is the first gig.
        assertEquals("Gig:Tauwerk", rows().get(2));
        assertEquals(0x405D4037, stripe(factory, 2));
        assertEquals(0x40EF6C00, stripe(factory, 3));
    }

    private int stripe(FestivalWidgetFactory factory, int row) {
        // The cast requires the stripe's background to be a plain ColorDrawable. The colour is
        // read from the view the RemoteViews actually produce.
        View stripe = factory.getViewAt(row).apply(context, new FrameLayout(context)).findViewById(R.id.viewColored);
        return ((ColorDrawable) stripe.getBackground()).getColor();
    }

    @Test
    public void theOpenFestivalClickStartsTheFestivalScreen() {
        // This click carries only the festival id, under the "net.dorvirel.konzertknifte.EVENT"
        // key that the started activity's intent also uses.
        click("net.dorvirel.konzertknifte.EVENT", 103);
        // The shadow records activities started from the application context, and this call takes
        // the first of them.
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(103, started.getIntExtra("net.dorvirel.konzertknifte.EVENT", 0));
    }

    @Test
    public void aSecondFullReloadWhileOneRunsStartsNoneAndALaterOneRuns() throws InterruptedException {
        click(null, null);
        // Waiting for one list request and a cleared flag makes sure the first reload has fully
        // ended before the flag is set by hand.
        AppTestSupport.waitFor(() -> requests("list/bs") == 1 && !FestivalWidgetProvider.updateInProgress.get(), 20000);
        // While a reload runs (its busy flag set), a further click starts none.
        FestivalWidgetProvider.updateInProgress.set(true);
        click(null, null);
        // Nothing appears when the click correctly starts no reload, so a fixed pause gives a
        // wrong reload time to send its request.
        Thread.sleep(300);
        assertEquals(1, requests("list/bs"));
        // Once it has ended, the next click reloads again.
        FestivalWidgetProvider.updateInProgress.set(false);
        click(null, null);
        AppTestSupport.waitFor(() -> requests("list/bs") == 2 && !FestivalWidgetProvider.updateInProgress.get(), 20000);
        assertEquals(2, requests("list/bs"));
    }

    @Test
    public void theSystemsUpdateReloadsTheFestivalsAndClearsTheBusyFlag() {
        // lastUpdateMillis holds the current time while Robolectric creates the widget and is
        // zeroed before the broadcast, which the test then expects to cause exactly one list
        // request.
        FestivalWidgetProvider.lastUpdateMillis = System.currentTimeMillis();
        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(FestivalWidgetProvider.class, R.layout.widget_festival);
        FestivalWidgetProvider.lastUpdateMillis = 0;
        // The broadcast carries the newly created widget's id, in the form of the system's
        // periodic update.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, FestivalWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        AppTestSupport.waitFor(() -> requests("list/bs") == 1 && !FestivalWidgetProvider.updateInProgress.get(), 20000);
        assertEquals(List.of("Header", "Event:Stadtpark Sommerfest", "Event:Hafenklang Festival"), rows());
    }
}
