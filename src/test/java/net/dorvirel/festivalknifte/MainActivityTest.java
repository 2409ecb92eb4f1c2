/*
 * Robolectric tests of MainActivity started from the launcher, from plain intents, from app links
 * and from an install referrer. They cover the drawer and start fragment, the archive item, links
 * that open EventActivity by key or import a festival and open it by id, reopening the last
 * festival, the archive toggle and adding a festival. start keeps the controller so tearDown can
 * pause, stop and destroy the activity. tearDown also clears sticky EventBus events so a leftover
 * link cannot reach the next test.
 */
package net.dorvirel.festivalknifte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.receiver.InstallReceiver;
import net.dorvirel.festivalknifte.stub.AppTestSupport;
import net.dorvirel.festivalknifte.stub.FestivalDataServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;
import unnamed.ContactDialog;
import unnamed.DatabaseProvider;
import unnamed.DeepLinkEvent;
import unnamed.FestivalListFragment;
import unnamed.EventToggleEvent;
import unnamed.FestivalUpdateJob;
import unnamed.Provider;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String EVENT = "net.dorvirel.konzertknifte.EVENT";
    private static final String POTENTIAL_EVENT = "net.dorvirel.konzertknifte.POTENTIAL_EVENT";

    private FestivalDataServer server;
    /**
     * Set by start; it stays null when a test never starts the activity, which tearDown checks.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new FestivalDataServer();
        server.start();
        AppTestSupport.pointAppAt(server);
        KnifteApplication.startupEnabled = true;
        // The lists were updated just now, so no automatic update runs beside the link under test.
        AppSettings settings = DatabaseProvider.getSettings();
        settings.lastEventsUpdate.setValue(settings, AppSettings.properties[0], System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Sticky events stay on the default bus across tests; removing them keeps a link posted in
        // one test from being handled in the next.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Lets the startup work run before the activity is returned.
        AppTestSupport.settle(300);
        return controller.get();
    }

    private MainActivity startWithLink(String path) {
        // Builds an ACTION_VIEW intent for the given link path and targets MainActivity
        // explicitly.
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.links.example/" + path))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private Intent waitForStart(MainActivity activity) {
        Intent[] started = new Intent[1];
        // The lambda stores each polled intent into the array, because a lambda can only capture
        // an effectively final reference. The result is null if nothing starts within 20 seconds.
        AppTestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 20000);
        return started[0];
    }

    @Test
    public void launcherShowsTheMainScreen() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = start(launcher);

        Toolbar toolbar = activity.findViewById(R.id.toolbarMain);
        assertEquals(activity.getString(R.string.app_vendor), toolbar.getTitle().toString());
        NavigationView navigation = activity.findViewById(R.id.navigationView);
        // The drawer menu is expected to hold eight items, including the backup entry.
        assertEquals(8, navigation.getMenu().size());
        assertNotNull(navigation.getMenu().findItem(R.id.menuBackupDatabase));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentMain);
        assertTrue(shown instanceof FestivalListFragment);
        // The start fragment must be the festival list for the provider named in the assertion.
        assertEquals(Provider.DORVIREL, ((FestivalListFragment) shown).provider);
    }

    @Test
    public void archiveItemShowsOnlyWhenTheArchiveHasFestivals() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MenuItem archive = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().findItem(R.id.menuArchive);
        // With no archived festival the item is hidden. Fetching festival 101 and rebuilding the
        // menu must make it visible, so the test expects 101 to land in the archive.
        assertTrue(AppTestSupport.waitFor(() -> !archive.isVisible(), 20000));
        FestivalUpdateJob.getFestival(101);
        activity.invalidateOptionsMenu();
        assertTrue(AppTestSupport.waitFor(archive::isVisible, 20000));
    }

    @Test
    public void ownFestivalLinkOpensItByKey() {
        MainActivity activity = startWithLink("event/bs/stadtpark");
        // A link of the form event/bs/key starts EventActivity with the key as POTENTIAL_EVENT.
        Intent started = waitForStart(activity);
        assertEquals(EventActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("stadtpark", started.getStringExtra(POTENTIAL_EVENT));
    }

    @Test
    public void clashfinderLinkImportsAndOpensTheFestival() {
        // An m/key link imports the festival and then opens it by id; the stored row is expected
        // with provider 11 and the imported flag set.
        MainActivity activity = startWithLink("m/northernlights");
        Intent started = waitForStart(activity);
        assertNotNull("no festival opened", started);
        assertEquals(202, started.getIntExtra(EVENT, 0));
        EventHolder imported = DatabaseProvider.getDatabase().findById(202);
        assertEquals(11, imported.getEvent().getProvider());
        assertTrue(imported.getEvent().imported);
    }

    @Test
    public void musicBrainzLinkImportsAndOpensTheFestival() {
        // An event/mb/id link likewise imports festival 302, stored with provider 21.
        MainActivity activity = startWithLink("event/mb/a41f9b27-3c8d-4f15-b6e2-8d0c7e5f3a02");
        Intent started = waitForStart(activity);
        assertNotNull("no festival opened", started);
        assertEquals(302, started.getIntExtra(EVENT, 0));
        assertEquals(21, DatabaseProvider.getDatabase().findById(302).getEvent().getProvider());
    }

    @Test
    public void coldStartReopensTheLastFestival() {
        AppSettings settings = DatabaseProvider.getSettings();
        // Stores the festival screen as the last activity and 102 as its festival; a plain start
        // then starts EventActivity for 102 at once, without any waiting.
        settings.lastActivity.setValue(settings, AppSettings.properties[3], EventActivity.SCREEN_CLASS_NAME);
        settings.lastEventId.setValue(settings, AppSettings.properties[4], 102);
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(102, shadowOf(activity).getNextStartedActivity().getIntExtra(EVENT, 0));
    }

    @Test
    public void installReferrerOpensAsALink() {
        // The referrer is handled as a link path. After MainActivity starts and uses it, no
        // DeepLinkEvent is left sticky on the bus, so the link is handled only once.
        new InstallReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "event/bs/hafenklang"));
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("hafenklang", shadowOf(activity).getNextStartedActivity().getStringExtra(POTENTIAL_EVENT));
        assertNull(EventBus.getDefault().getStickyEvent(DeepLinkEvent.class));
    }

    @Test
    public void archiveToggleWritesTheProviderCode() {
        EventHolder festival = FestivalUpdateJob.getFestival(102);
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // An own festival in the list (Provider 0) moves to the archive: code 1.
        EventBus.getDefault().post(new EventToggleEvent(festival, true));
        // The write happens later, so the test polls the stored provider code.
        assertTrue(AppTestSupport.waitFor(() -> DatabaseProvider.getDatabase().findById(102).getEvent().getProvider() == 1, 20000));
    }

    @Test
    public void unknownProviderKeyIsIgnored() {
        MainActivity activity = startWithLink("event/xx/stadtpark");
        // An unknown provider segment starts nothing; the check runs right after start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void importOfAnUnknownKeyClosesTheDialogAndReportsTheFailure() {
        MainActivity activity = startWithLink("m/nosuchfestival");
        // Once the failure toast shows, the progress dialog field must already be null and no
        // screen may have started.
        assertTrue(AppTestSupport.waitFor(() -> activity.getString(R.string.clashfinder_import_failed).equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertNull(activity.progressDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void addFestivalOpensTheContactForm() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // selectMenu drives the drawer item directly; confirming its dialog must add ContactDialog
        // under its TAG.
        activity.selectMenu(R.id.menuAdd);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(200);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(ContactDialog.TAG));
    }
}
