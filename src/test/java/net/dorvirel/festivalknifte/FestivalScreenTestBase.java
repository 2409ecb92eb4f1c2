/*
 * Each test gets a fresh FestivalDataServer: it is started, the app is pointed at it, and festival
 * 102 is fetched into the database before the test body runs. tearDown stops the server. The
 * static helpers open EventActivity, pick pager pages and read list rows. They poll through
 * waitFor, which fails the test after 20 seconds.
 */
package net.dorvirel.festivalknifte;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.dorvirel.festivalknifte.stub.FestivalDataServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import net.dorvirel.festivalknifte.stub.AppTestSupport;

import unnamed.DatabaseProvider;
import unnamed.FestivalUpdateJob;

/** Set-up and helpers of the festival screen's tests: the stand-in server, its festival 102 (three days, three stages) imported. */
public abstract class FestivalScreenTestBase {
    static final String EVENT = "net.dorvirel.konzertknifte.EVENT";
    FestivalDataServer server;

    @Before
    public void setUp() throws Exception {
        server = new FestivalDataServer();
        server.start();
        AppTestSupport.pointAppAt(server);
        FestivalUpdateJob.getFestival(102);
        // Resets the static edit-mode flag so a value set in an earlier test does not carry over.
        KnifteApplication.editMode = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails the test if condition has not become true within 20000 ms.
        assertTrue(AppTestSupport.waitFor(condition, 20000));
    }

    static EventActivity open(Intent intent) throws InterruptedException {
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        // Returns once the screen has loaded its festival or started finishing, so callers can
        // assert on either outcome.
        waitFor(() -> activity.isFinishing() || activity.event != null);
        return activity;
    }

    static Intent intent(int id) {
        return new Intent(DatabaseProvider.getAppContext(), EventActivity.class).putExtra(EVENT, id);
    }

    static <T extends Fragment> T page(EventActivity activity, Class<T> type, int position) {
        ViewPager pager = activity.binding.pager;
        pager.setCurrentItem(position);
        // Idling lets the page switch take effect. instantiateItem then returns the fragment at
        // that position, cast to type; a page of another class throws ClassCastException.
        ShadowLooper.idleMainLooper();
        return type.cast(activity.pagerAdapter.instantiateItem(pager, position));
    }

    /** The texts of a list's rows (view id textTitle), once it has settled. */
    static List<String> rows(RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measures and lays out the list in a 1000 by 5000 area so it has children to read; only
        // rows that fit there are returned.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.textTitle)).getText().toString());
        }
        return texts;
    }

    static RecyclerView list(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }
}
