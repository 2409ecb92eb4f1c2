/*
 * Checks the live-ticker notification and the alarm that runs it again. setUp moves the JVM's
 * default time zone so the local time falls in the 15:00 hour, turns the ticker setting on and
 * points the app at a fresh FestivalDataServer. Tests either start MainActivity, whose start posts
 * the ticker and schedules the next alarm, or run AlarmTask directly, and then read Robolectric's
 * notification and alarm shadows. The original zone is restored afterwards because the change
 * affects every later test in the JVM.
 */
package net.dorvirel.festivalknifte.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Calendar;
import java.util.TimeZone;

import net.dorvirel.festivalknifte.MainActivity;
import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.model.Gig;
import net.dorvirel.festivalknifte.stub.AppTestSupport;
import net.dorvirel.festivalknifte.stub.FestivalDataServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AlarmTask;
import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.FestivalUpdateJob;

/** The live ticker and the next alarm, as the app's start runs them. */
@RunWith(RobolectricTestRunner.class)
public class LiveTickerTest {
    /**
     * Captured when the test instance is built, before setUp replaces the default zone.
     */
    private final TimeZone original = TimeZone.getDefault();
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private FestivalDataServer server;

    /** Local time between 15:00 and 16:00, so the gigs' hhmm times lie fixed around it. */
    @Before
    public void setUp() throws Exception {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Example: at UTC hour 20, offset = ((15 - 20) % 24 + 24) % 24 = 19. Java's % can return
        // negatives, so 24 is added before the second modulo.
        int offset = ((15 - utcHour) % 24 + 24) % 24;
        // Offsets above 14 become negative, so 19 gives "GMT-05:00" and a local hour of 20 - 5 =
        // 15. %+03d always prints a sign and two digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
        server = new FestivalDataServer();
        server.start();
        AppTestSupport.pointAppAt(server);
        // The ticker is on by default for every test, and the off case switches it back before
        // doing anything.
        setLiveTicker(true);
    }

    @After
    public void tearDown() {
        server.stop();
        TimeZone.setDefault(original);
    }

    private static void setLiveTicker(boolean on) {
        AppSettings settings = DatabaseProvider.getSettings();
        settings.notificationPref.setValue(settings, AppSettings.properties[5], on);
    }

    /** The stand-in's running festival, imported, with today's Morgenrot (15:00-16:30) and Funkenflug highlighted. */
    private static void importStadtparkWithHighlights() {
        // Imports festival 102 from the server before any gig of it is highlighted.
        FestivalUpdateJob.getFestival(102);
        for (int gigId : new int[] {102102, 102103}) {
            EventEntity gig = new EventEntity();
            // The entity carries only the gig id, which is passed to the same upsertEvent call
            // that TestFestivals uses for highlighted gigs.
            gig.gig = new Gig();
            gig.gig.setId(gigId);
            DatabaseProvider.getDatabase().upsertEvent(gig, true, true, false);
        }
    }

    @Test
    public void theAppStartPostsTheTickerAndSetsTheNextAlarmWhichRunsItAgain() throws Exception {
        importStadtparkWithHighlights();
        // setup() drives the activity through create, start and resume. The ticker and the alarm
        // come from that start path.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A scheduled alarm shows that the start's ticker pass has finished, so the notification
        // can be read afterwards.
        AppTestSupport.waitFor(() -> alarms.peekNextScheduledAlarm() != null, 20000);
        // The notification id is the festival id, 102.
        Notification ticker = notifications.getNotification(102);
        assertEquals("livetickers", ticker.getChannelId());
        assertEquals("Stadtpark Sommerfest", ticker.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        CharSequence[] lines = ticker.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // At local 15:xx, Morgenrot (15:00-16:30) is the gig running now and heads the ticker's
        // lines.
        assertTrue(lines[0].toString().endsWith("Morgenrot"));
        Calendar next = Calendar.getInstance();
        next.setTime(TestFestivals.day(0));
        next.set(Calendar.HOUR_OF_DAY, 16);
        next.set(Calendar.MINUTE, 30);
        // The next alarm is due at 16:30 on the today-key date, the end of the running gig.
        assertEquals(next.getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);

        // Clearing the notifications first means the single notification awaited below can only
        // come from the alarm's run.
        manager.cancelAll();
        // Sending the PendingIntent directly does what the alarm would do when it fires.
        alarms.peekNextScheduledAlarm().operation.send();
        assertTrue(AppTestSupport.waitFor(() -> notifications.size() == 1, 20000));
    }

    @Test
    public void withTheSettingOffNoTickerIsPosted() {
        setLiveTicker(false);
        importStadtparkWithHighlights();
        // AlarmTask runs the same ticker pass without starting the activity. A fixed settle
        // follows because nothing observable happens while the setting is off.
        new AlarmTask(context).execute();
        AppTestSupport.settle(500);
        assertEquals(0, notifications.size());
    }

    @Test
    public void whenTheLastGigHasEndedTheTickerIsCancelled() {
        // Both highlighted gigs ran yesterday from 10:00 to 12:00, while the festival itself still
        // runs until tomorrow.
        TestFestivals.festival(5, "Park Fest", -1, 1, new int[] {1, 1000, 1100, 1}, new int[] {1, 1100, 1200, 1});
        // A ticker is posted beforehand under festival id 5, so its cancellation can be seen.
        manager.notify(5, new Notification.Builder(context, "livetickers").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        new AlarmTask(context).execute();
        AppTestSupport.waitFor(() -> notifications.size() == 0, 20000);
        // The extra settle catches a ticker that gets posted again after the cancellation.
        AppTestSupport.settle(300);
        assertEquals(0, notifications.size());
    }
}
