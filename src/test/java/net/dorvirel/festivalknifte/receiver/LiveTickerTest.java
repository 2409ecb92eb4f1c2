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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.StartupTask;

/** Issue 9: the live ticker and the next alarm, run as the app's start runs them. */
@RunWith(RobolectricTestRunner.class)
public class LiveTickerTest {
    private final TimeZone original = TimeZone.getDefault();
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** Local time between 15:00 and 16:00, so the gigs' hhmm times are fixed around it. */
    @Before
    public void setUp() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((15 - utcHour) % 24 + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
        setLiveTicker(true);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(original);
    }

    private static void setLiveTicker(boolean on) {
        AppSettings settings = DatabaseProvider.getSettings();
        settings.notificationPref.setValue(settings, AppSettings.properties[5], on);
    }

    private static long today(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TestFestivals.day(0));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTimeInMillis();
    }

    /** Runs the start's task and waits until the alarm is set or the time is up. */
    private void start() throws InterruptedException {
        new StartupTask(context).execute();
        for (int i = 0; i < 500 && alarms.peekNextScheduledAlarm() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Thread.sleep(200);
    }

    @Test
    public void theStartPostsTheTickerAndSetsTheNextAlarm() throws Exception {
        TestFestivals.festival(5, "Park Fest", -1, 1, new int[] {1, 1400, 1600, 1}, new int[] {1, 1700, 1800, 1}, new int[] {1, 1800, 1900, 0});
        start();
        Notification ticker = notifications.getNotification(5);
        assertEquals("livetickers", ticker.getChannelId());
        assertEquals("Park Fest", ticker.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        CharSequence[] lines = ticker.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals(3, lines.length);
        assertTrue(lines[0].toString().endsWith("Band 0"));
        assertEquals(today(16), alarms.peekNextScheduledAlarm().triggerAtTime);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        alarms.peekNextScheduledAlarm().operation.send();
        for (int i = 0; i < 500 && notifications.size() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, notifications.size());
    }

    @Test
    public void withTheSettingOffNoTickerIsPosted() throws Exception {
        setLiveTicker(false);
        TestFestivals.festival(5, "Park Fest", -1, 1, new int[] {1, 1400, 1600, 1}, new int[] {1, 1700, 1800, 1});
        new StartupTask(context).execute();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(0, notifications.size());
    }

    @Test
    public void whenTheLastGigHasEndedTheTickerIsCancelled() throws Exception {
        TestFestivals.festival(5, "Park Fest", -1, 1, new int[] {1, 1000, 1100, 1}, new int[] {1, 1100, 1200, 1});
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(5,
                new Notification.Builder(context, "livetickers").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        new StartupTask(context).execute();
        for (int i = 0; i < 500 && notifications.size() > 0; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        assertEquals(0, notifications.size());
    }
}
