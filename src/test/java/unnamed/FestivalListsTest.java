package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.stub.AppTestSupport;
import net.dorvirel.festivalknifte.stub.FestivalDataServer;

import org.greenrobot.eventbus.Subscribe;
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

/** The four festival lists against the festival-data stand-in (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class FestivalListsTest {
    private FestivalDataServer server;
    private ActivityController<Host> host;

    /** Stands in for MainActivity: hosts a list and runs the refresh its commands ask for. */
    public static class Host extends r3 {
        @Override
        protected void onStart() {
            super.onStart();
            ln.b().i(this);
        }

        @Override
        protected void onStop() {
            ln.b().l(this);
            super.onStop();
        }

        private static void refresh(int kind) {
            p coroutine = new uj0(zn.d(gm.c, oh.e, true), true);
            coroutine.X(eg.DEFAULT, coroutine, new RefreshBlock(2, null, kind));
        }

        @Subscribe
        public void onEventBusMessage(LoadEventsCommand command) {
            refresh(1);
        }

        @Subscribe
        public void onEventBusMessage(LoadClashfinderCommand command) {
            refresh(3);
        }

        @Subscribe
        public void onEventBusMessage(LoadMusicBrainzCommand command) {
            refresh(4);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new FestivalDataServer();
        server.start();
        AppTestSupport.pointAppAt(server);
    }

    @After
    public void stop() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        server.stop();
    }

    private EventListFragment2 show(Provider provider, boolean archive) {
        EventListFragment2 fragment = new EventListFragment2();
        Bundle arguments = new Bundle();
        arguments.putBoolean("archive", archive);
        arguments.putString("provider", provider.name());
        fragment.setArguments(arguments);
        host = Robolectric.buildActivity(Host.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<String> names(EventListFragment2 fragment) {
        List<String> names = new ArrayList<>();
        for (EventHolder item : fragment.emptyAdapter.differ.getCurrentList()) {
            names.add(item.isPlaceholder ? "(empty)" : item.getEvent().getName());
        }
        return names;
    }

    private static void waitForList(EventListFragment2 fragment, String... expected) {
        AppTestSupport.waitFor(() -> names(fragment).equals(Arrays.asList(expected)) && !fragment.isLoading.get(), 8000);
        assertEquals(Arrays.asList(expected), names(fragment));
    }

    private static void waitForToast(String text) {
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateFillsTheMainListWithUpcomingFestivals() {
        EventListFragment2 fragment = show(Provider.DORVIREL, false);
        waitForToast("3 festivals loaded");
        waitForList(fragment, "Stadtpark Sommerfest", "Hafenklang Festival");
        assertTrue(server.requests().contains("GET /festival/list/bs?p=8"));
        RecyclerView list = (RecyclerView) fragment.binding.recyclerView;
        AppTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) instanceof EventViewHolder, 3000);
        EventViewHolder row = (EventViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Hafenklang Festival", row.titleView.getText().toString());
        assertEquals("Alter Speicher, Kiel", row.subtitleView.getText().toString());
    }

    @Test
    public void archiveListsPastFestivals() {
        FestivalUpdateJob.updateAll();
        EventListFragment2 fragment = show(Provider.DORVIREL, true);
        waitForList(fragment, "Waldrand Open Air");
    }

    @Test
    public void clashfinderListHonoursCoreAndQuality() {
        EventListFragment2 fragment = show(Provider.CLASHFINDER, false);
        waitForList(fragment, "Northern Lights Weekender", "Riverside Sessions");
        fragment.B(new RoboMenuItem(103));
        waitForList(fragment, "Northern Lights Weekender");
        fragment.B(new RoboMenuItem(110));
        waitForList(fragment, "Northern Lights Weekender", "Riverside Sessions");
        fragment.B(new RoboMenuItem(R.id.menuCore));
        waitForList(fragment, "Northern Lights Weekender");
    }

    @Test
    public void getFestivalImportsAClashfinderFestivalAndKeepsItsCode() {
        EventListFragment2 fragment = show(Provider.CLASHFINDER, false);
        waitForList(fragment, "Northern Lights Weekender", "Riverside Sessions");
        EventHolder festival = FestivalUpdateJob.getFestival(202);
        assertTrue(server.requests().contains("GET /festival/get/cf/northernlights?import=1"));
        assertTrue(festival.getEvent().imported);
        assertEquals(10, festival.getEvent().getProvider());
        assertEquals(3, DatabaseProvider.getDatabase().getAllByEvent(202).size());
    }

    @Test
    public void musicBrainzListShowsItsUpcomingFestivals() {
        EventListFragment2 fragment = show(Provider.MUSICBRAINZ, false);
        waitForList(fragment, "Valley Beats", "Summit Jam");
    }

    @Test
    public void searchNarrowsTheList() {
        EventListFragment2 fragment = show(Provider.DORVIREL, false);
        waitForList(fragment, "Stadtpark Sommerfest", "Hafenklang Festival");
        fragment.searchListener.onQueryTextChange("hafen");
        waitForList(fragment, "Hafenklang Festival");
    }

    @Test
    public void serverErrorShowsTheErrorToastAndAnEmptyList() {
        server.setFailing(true);
        EventListFragment2 fragment = show(Provider.DORVIREL, false);
        waitForToast(fragment.getString(R.string.events_load_error));
        waitForList(fragment, "(empty)");
    }

    @Test
    public void secondUpdateAsksOnlyForNewerRowsAndReportsNone() {
        EventListFragment2 fragment = show(Provider.DORVIREL, false);
        waitForList(fragment, "Stadtpark Sommerfest", "Hafenklang Festival");
        new RefreshListener(2, fragment).onRefresh();
        waitForToast(fragment.getString(R.string.events_load_zero));
        assertTrue(server.requests().contains("GET /festival/list/bs?p=8&m=1700500000"));
        assertTrue(server.requests().contains("GET /festival/get/bs/102,103?m=1700500000"));
    }
}
