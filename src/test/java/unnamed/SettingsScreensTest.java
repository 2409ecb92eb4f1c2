/*
 * Robolectric tests for the settings, about and contact screens and for the database backup. Most
 * tests host a fragment in a plain AppCompatActivity through host(), drive its views, then check
 * either the stored setting in DatabaseProvider.getSettings() or the framework state the action
 * should change. The contact tests start a local FestivalDataServer and point the app's base URL
 * at it. They then register this instance on the default EventBus and poll until onContactResult
 * stores the outcome in result. tearDown undoes global state that would otherwise carry over to
 * later tests in the same JVM: the night mode, the EventBus registration and the running server.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.LocaleManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import net.dorvirel.festivalknifte.KnifteApplication;
import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.stub.FestivalDataServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.dorvirel.festivalknifte.stub.AppTestSupport;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Created only by sendContact; it stays null in other tests, so tearDown checks for null
     * before stopping it.
     */
    private FestivalDataServer server;
    /**
     * Written by EventBus delivery and read by the polling loop in sendContact, so volatile makes
     * the write visible to that loop. JUnit makes a new instance per test, so it starts as null
     * each time.
     */
    private volatile ContactResultEvent result;

    @After
    public void tearDown() {
        // The default night mode is static and outlives the test, so a dark mode set by one test
        // would leak into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        // Also runs for tests that never registered; EventBus then only logs a warning instead of
        // failing.
        EventBus.getDefault().unregister(this);
        if (server != null) server.stop();
    }

    @Subscribe
    public void onContactResult(ContactResultEvent event) {
        result = event;
    }

    /**
     * setup() takes the activity through create, start and resume. commitNow adds the fragment
     * synchronously, so its view and binding exist when this returns.
     */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void switchingThemeStoresSlot16AndSetsNightMode() {
        SettingsFragment fragment = new SettingsFragment();
        host(fragment);
        // check() fires the group's change listener synchronously, so the setting and night mode
        // can be asserted right after, with no looper idling.
        fragment.binding.radioGroupTheme.check(R.id.radioThemeDark);
        AppSettings settings = DatabaseProvider.getSettings();
        // The dark choice must be stored as 2 in the property at index 16.
        assertEquals(2, (int) settings.themePref.getValue(settings, AppSettings.properties[16]));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Switching to auto must move the global mode to follow-system.
        fragment.binding.radioGroupTheme.check(R.id.radioThemeAuto);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void choosingLanguageSetsAppLocales() {
        SettingsFragment fragment = new SettingsFragment();
        AppCompatActivity activity = host(fragment);
        fragment.binding.radioGroupLanguage.check(R.id.radioLangDe);
        AppSettings settings = DatabaseProvider.getSettings();
        assertEquals("de", settings.languagePref.getValue(settings, AppSettings.properties[17]));
        // LocaleManager exists only from API 33, so this assertion needs Robolectric to run at
        // that SDK level or higher.
        assertEquals("de", activity.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());
        // "+de" adds the German qualifier to the current configuration, so activities built after
        // this load German resources.
        RuntimeEnvironment.setQualifiers("+de");
        AppCompatActivity german = host(new SettingsFragment());
        // A fresh fragment must show the theme label from German resources.
        assertEquals("Dunkel", ((RadioButton) german.findViewById(R.id.radioThemeDark)).getText().toString());
    }

    @Test
    public void ringtoneResultIsStored() {
        SettingsFragment fragment = new SettingsFragment();
        host(fragment);
        Uri uri = Uri.parse("content://media/internal/audio/media/7");
        // Registers a 1000 ms duration and zero preparation delay for this URI. Robolectric's
        // ShadowMediaPlayer rejects data sources it has no media info for, so this matters if the
        // fragment opens the picked ringtone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fragment.requireContext(), uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The fragment is called directly with result code -1, which is Activity.RESULT_OK, and
        // the extra the ringtone picker returns.
        fragment.onActivityResult(101, -1, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri));
        AppSettings settings = DatabaseProvider.getSettings();
        assertEquals(uri.toString(), settings.ringtonePref.getValue(settings, AppSettings.properties[6]));
    }

    @Test
    public void infoButtonsStartTheirIntents() {
        AppCompatActivity activity = host(new AboutFragment());
        activity.findViewById(R.id.buttonInfoWebsite).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees the next
        // one started.
        Intent website = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(activity.getString(R.string.url_info), website.getDataString());
        activity.findViewById(R.id.buttonInfoDialog).performClick();
        // The dialog is shown through a fragment transaction that is not run yet; idling the main
        // looper runs it before the tag lookup.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(InfoDialog.TAG));
        activity.findViewById(R.id.buttonInfoStore).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Without checkActivities(true), Robolectric records this intent even though no installed
        // app handles market: URIs.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void storeButtonFallsBackToWebPageWithoutMarketApp() {
        AppCompatActivity activity = host(new AboutFragment());
        String page = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser.example";
        browser.activityInfo.name = "org.browser.example.Main";
        // Only the web page intent gets a resolvable activity; the market: intent still has none.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With activity checking on, Robolectric throws ActivityNotFoundException for intents
        // nothing resolves. The assertion therefore passes only if the fragment retries with the
        // web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.buttonInfoStore).performClick();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Add festival's callback opens the form; it is filled in and sent to the stand-in server. */
    private void sendContact(boolean refuse) throws Exception {
        server = new FestivalDataServer();
        server.setRefuseContact(refuse);
        server.start();
        // Must come before the dialog is used, so the send goes to this server's port.
        AppTestSupport.pointAppAt(server);
        // Registered before the send, so the result event cannot arrive before there is a
        // subscriber.
        EventBus.getDefault().register(this);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new IndexedCallback(8, activity).invoke();
        // Runs the pending transaction that shows ContactDialog, which the tag lookup below
        // depends on.
        ShadowLooper.idleMainLooper();
        ContactDialog dialog = (ContactDialog) activity.getSupportFragmentManager().findFragmentByTag(ContactDialog.TAG);
        // requireDialog throws if the dialog fragment has no dialog yet.
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        ((EditText) alert.findViewById(R.id.editContactFestival)).setText("Lakeside Open Air");
        ((EditText) alert.findViewById(R.id.editContactName)).setText("Mara");
        ((EditText) alert.findViewById(R.id.editContactEmail)).setText("mara@mail.example");
        ((EditText) alert.findViewById(R.id.editContactContent)).setText("Please add it");
        // The positive button sends the filled-in fields; the reply comes from a background
        // request, not within this click.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 5000 ms, idling the main looper so main-thread event posts run, and sleeping
        // 20 ms between rounds so background work can go on. On timeout result stays null, and the
        // callers then fail with a NullPointerException on result.
        for (long end = System.currentTimeMillis() + 5000; result == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void contactMessageReachesServer() throws Exception {
        sendContact(false);
        assertTrue(result.successful);
        // The server keeps the fields only from an accepted message; their keys are the form field
        // names the app sent.
        Map<String, String> contact = server.lastContact();
        assertEquals("Lakeside Open Air", contact.get("festival"));
        assertEquals("Mara", contact.get("name"));
        assertEquals("mara@mail.example", contact.get("email"));
        assertEquals("Please add it", contact.get("content"));
    }

    @Test
    public void refusedContactReportsFailureWithTheFields() throws Exception {
        sendContact(true);
        // On a 400 answer the event must still carry all four entered fields.
        assertFalse(result.successful);
        assertEquals("Lakeside Open Air", result.festival);
        assertEquals("Mara", result.name);
        assertEquals("mara@mail.example", result.email);
        assertEquals("Please add it", result.content);
    }

    @Test
    public void backupCopiesTheDatabase() throws Exception {
        KnifteApplication app = KnifteApplication.instance;
        // Opening the database makes sure its file exists on disk before backupDatabase copies it.
        DatabaseProvider.getDatabase().getSqliteDatabase();
        app.backupDatabase();
        File database = app.getDatabasePath(DatabaseProvider.DATABASE_NAME);
        // The backup is expected at the root of the app's external files directory, under the
        // database's own file name.
        File copy = new File(app.getExternalFilesDir(null), database.getName());
        assertArrayEquals(Files.readAllBytes(database.toPath()), Files.readAllBytes(copy.toPath()));
        // The toast text is the backup_successful string formatted with the copy's absolute path.
        assertEquals(app.getString(R.string.backup_successful, copy.getAbsolutePath()), ShadowToast.getTextOfLatestToast());
    }
}
