/*
 * Host-side helpers for the launcher and the tests: point the app at the festival-data stand-in,
 * let the main looper and the app's background coroutines settle, and follow an activity start.
 */
package net.dorvirel.festivalknifte.stub;

import android.app.Activity;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;

public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Sets the app's base-URL setting to the stand-in server (and readies EventBus, below). */
    public static void pointAppAt(FestivalDataServer server) {
        resetEventBusMainPoster();
        DatabaseProvider.getSettings().preferences.edit().putString(AppSettings.KEY_BASE_URL, server.baseUrl()).commit();
    }

    /**
     * The host drops the main looper's queued messages between tests; EventBus's main-thread poster
     * then still thinks its message is queued and hands nothing more to the main thread. This clears
     * that flag, as a new process would start.
     */
    public static void resetEventBusMainPoster() {
        try {
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(EventBus.getDefault());
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(poster, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper while background work goes on, for the given time. */
    public static void settle(long millis) {
        waitFor(() -> false, millis);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** The activity the given one started last, created and resumed; or the given one. */
    public static Activity followStartedActivity(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return activity;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
