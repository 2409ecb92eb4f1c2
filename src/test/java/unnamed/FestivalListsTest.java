/*
 * Drives MainActivity's four drawer lists (main, archive, Clashfinder and MusicBrainz) against a
 * FestivalDataServer started per test. The checks cover the names held by each list's adapter,
 * toasts, started activities and the server's request log. show starts the activity and, for a
 * list other than the main one, switches to it once the start-up update's progress dialog has
 * closed. select switches lists later, and tap clicks a row and returns the festival id the
 * started activity carries. Loading is asynchronous, so every check polls with
 * AppTestSupport.waitFor and then asserts, which turns a timeout into a readable failure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import net.dorvirel.festivalknifte.MainActivity;
import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.stub.AppTestSupport;
import net.dorvirel.festivalknifte.stub.FestivalDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The four festival lists of MainActivity's drawer against the festival-data stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FestivalListsTest {
    private FestivalDataServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = new FestivalDataServer();
        server.start();
        AppTestSupport.pointAppAt(server);
    }

    @After
    public void stop() {
        // The controller is set only once show has run. The activity is taken down before the
        // server it talks to is stopped.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the app on its main list; menuId other than menuMain then opens that drawer list. */
    private FestivalListFragment show(int menuId, String tag) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        if (menuId != R.id.menuMain) {
            // The list is switched only after the start-up update's progress dialog has closed.
            AppTestSupport.waitFor(() -> activity.progressDialog == null, 20000);
            activity.navigationListener.onNavigationItemSelected(new RoboMenuItem(menuId));
        }
        // Each list fragment is registered under its key constant as tag, so the wait ends once
        // the requested list exists.
        AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 10000);
        return (FestivalListFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static List<String> names(FestivalListFragment fragment) {
        List<String> names = new ArrayList<>();
        for (EventHolder item : fragment.emptyAdapter.differ.getCurrentList()) {
            // A placeholder item shows as "(empty)", which is what a failed load leaves in the
            // list.
            names.add(item.isPlaceholder ? "(empty)" : item.getEvent().getName());
        }
        return names;
    }

    private static void waitForList(FestivalListFragment fragment, String... expected) {
        // The wait also requires isLoading to be clear, so a list that matches only partway
        // through a load is not accepted.
        AppTestSupport.waitFor(() -> names(fragment).equals(Arrays.asList(expected)) && !fragment.isLoading.get(), 20000);
        assertEquals(Arrays.asList(expected), names(fragment));
    }

    private static void waitForToast(String text) {
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateFillsTheMainListWithUpcomingFestivals() {
        FestivalListFragment fragment = show(R.id.menuMain, FestivalListFragment.BASE_KEY);
        // The toast counts three festivals, while the main list below shows two.
        waitForToast("3 festivals loaded");
        waitForList(fragment, "Stadtpark Sommerfest", "Hafenklang Festival");
        // The first update asks for the list with p=8 and no m parameter.
        assertTrue(server.requests().contains("GET /festival/list/bs?p=8"));
        RecyclerView list = (RecyclerView) fragment.binding.recyclerView;
        // View holders exist only after the RecyclerView has laid out, so the test waits for the
        // row before reading its text.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) instanceof EventViewHolder, 10000);
        EventViewHolder row = (EventViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Hafenklang Festival", row.titleView.getText().toString());
        assertEquals("Alter Speicher, Kiel", row.subtitleView.getText().toString());
    }

    @Test
    public void archiveListsPastFestivals() {
        FestivalListFragment fragment = show(R.id.menuArchive, FestivalListFragment.ARCHIVE_KEY);
        waitForList(fragment, "Waldrand Open Air");
    }

    @Test
    public void clashfinderListHonoursCoreAndQuality() {
        FestivalListFragment fragment = show(R.id.menuClashfinder, FestivalListFragment.CLASHFINDER_KEY);
        waitForList(fragment, "Northern Lights Weekender", "Riverside Sessions");
        fragment.onOptionsItemSelected(new RoboMenuItem(103));
        waitForList(fragment, "Northern Lights Weekender");
        fragment.onOptionsItemSelected(new RoboMenuItem(110));
        waitForList(fragment, "Northern Lights Weekender", "Riverside Sessions");
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menuCore));
        waitForList(fragment, "Northern Lights Weekender");
    }

    /** Taps the row at position and returns the id of the festival that opens. */
    private int tap(FestivalListFragment fragment, int position) {
        RecyclerView list = (RecyclerView) fragment.binding.recyclerView;
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) instanceof EventViewHolder, 10000);
        ((EventViewHolder) list.findViewHolderForAdapterPosition(position)).cardView.performClick();
        // A one-element array lets the lambda store the intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        AppTestSupport.waitFor(() -> (started[0] = shadowOf(controller.get()).getNextStartedActivity()) != null, 20000);
        // Returns the id the started activity received under the event key, or 0 if that extra is
        // absent.
        return started[0].getIntExtra("net.dorvirel.konzertknifte.EVENT", 0);
    }

    private FestivalListFragment select(int menuId, String tag) {
        MainActivity activity = controller.get();
        activity.navigationListener.onNavigationItemSelected(new RoboMenuItem(menuId));
        AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 10000);
        return (FestivalListFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private List<String> imports() {
        List<String> imports = new ArrayList<>();
        for (String request : server.requests()) {
            // Only detail downloads that import end in "?import=1". Plain list requests are left
            // out.
            if (request.endsWith("?import=1")) {
                imports.add(request);
            }
        }
        return imports;
    }

    @Test
    public void aTappedFestivalIsImportedOnceAndOpensWithItsGigs() {
        FestivalListFragment fragment = show(R.id.menuMain, FestivalListFragment.BASE_KEY);
        waitForList(fragment, "Stadtpark Sommerfest", "Hafenklang Festival");
        assertEquals(102, tap(fragment, 0));
        // The first tap imports festival 102, so getAllByEvent(102) then holds three entries.
        assertEquals(3, DatabaseProvider.getDatabase().getAllByEvent(102).size());
        // The second tap opens the same festival again, and the import log checked below shows it
        // was not downloaded a second time.
        assertEquals(102, tap(fragment, 0));

        FestivalListFragment clashfinder = select(R.id.menuClashfinder, FestivalListFragment.CLASHFINDER_KEY);
        waitForList(clashfinder, "Northern Lights Weekender", "Riverside Sessions");
        assertEquals(202, tap(clashfinder, 0));
        assertEquals(10, DatabaseProvider.getDatabase().findById(202).getEvent().getProvider());
        FestivalListFragment musicBrainz = select(R.id.menuMusicbrainz, FestivalListFragment.MUSICBRAINZ_KEY);
        waitForList(musicBrainz, "Valley Beats", "Summit Jam");
        assertEquals(302, tap(musicBrainz, 0));
        assertEquals(2, DatabaseProvider.getDatabase().getAllByEvent(302).size());
        // Each source is imported exactly once: bs by its numeric id, while cf and mb use their
        // own keys in the path.
        assertEquals(Arrays.asList("GET /festival/get/bs/102?import=1", "GET /festival/get/cf/northernlights?import=1",
                "GET /festival/get/mb/a41f9b27-3c8d-4f15-b6e2-8d0c7e5f3a02?import=1"), imports());

        server.setFailing(true);
        tap(musicBrainz, 1);
        waitForToast(musicBrainz.getString(R.string.events_load_error));
        // After the failed download the progress dialog has been cleared.
        assertNull(controller.get().progressDialog);
    }

    @Test
    public void aFollowedClashfinderFestivalMovesToTheMainListWithItsGigs() {
        FestivalListFragment clashfinder = show(R.id.menuClashfinder, FestivalListFragment.CLASHFINDER_KEY);
        waitForList(clashfinder, "Northern Lights Weekender", "Riverside Sessions");
        RecyclerView list = (RecyclerView) clashfinder.binding.recyclerView;
        // A long press on the first Clashfinder row starts its download, which the condition below
        // waits for.
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) instanceof EventViewHolder, 10000);
        ((EventViewHolder) list.findViewHolderForAdapterPosition(0)).cardView.performLongClick();
        // The download writes the festival row as the server sends it before its callback marks it imported (11) again.
        assertTrue(AppTestSupport.waitFor(() -> DatabaseProvider.getDatabase().getAllByEvent(202).size() == 3
                && DatabaseProvider.getDatabase().findById(202).getEvent().getProvider() == 11, 20000));
        // Once followed, the festival appears in the main list between the two festivals that were
        // already there.
        waitForList(select(R.id.menuMain, FestivalListFragment.BASE_KEY), "Stadtpark Sommerfest", "Northern Lights Weekender", "Hafenklang Festival");
    }

    @Test
    public void musicBrainzListShowsItsUpcomingFestivals() {
        FestivalListFragment fragment = show(R.id.menuMusicbrainz, FestivalListFragment.MUSICBRAINZ_KEY);
        waitForList(fragment, "Valley Beats", "Summit Jam");
    }

    @Test
    public void searchNarrowsTheList() {
        FestivalListFragment fragment = show(R.id.menuMain, FestivalListFragment.BASE_KEY);
        waitForList(fragment, "Stadtpark Sommerfest", "Hafenklang Festival");
        // The listener is called directly, as a SearchView would call it. "hafen" matches
        // "Hafenklang Festival" regardless of case.
        fragment.searchListener.onQueryTextChange("hafen");
        waitForList(fragment, "Hafenklang Festival");
    }

    @Test
    public void serverErrorShowsTheErrorToastAndAnEmptyList() {
        // The server fails before the activity starts, so the very first update runs into the
        // error.
        server.setFailing(true);
        FestivalListFragment fragment = show(R.id.menuMain, FestivalListFragment.BASE_KEY);
        waitForToast(fragment.getString(R.string.events_load_error));
        waitForList(fragment, "(empty)");
    }

    @Test
    public void secondUpdateAsksOnlyForNewerRowsAndReportsNone() {
        FestivalListFragment fragment = show(R.id.menuMain, FestivalListFragment.BASE_KEY);
        waitForList(fragment, "Stadtpark Sommerfest", "Hafenklang Festival");
        new RefreshListener(2, fragment).onRefresh();
        waitForToast(fragment.getString(R.string.events_load_zero));
        // The second list request keeps p=8 and adds m=1700500000, so only rows newer than that
        // are asked for.
        assertTrue(server.requests().contains("GET /festival/list/bs?p=8&m=1700500000"));
        // Details for both stored festivals are requested together in one comma-separated request
        // with the same m value.
        assertTrue(server.requests().contains("GET /festival/get/bs/102,103?m=1700500000"));
    }
}
