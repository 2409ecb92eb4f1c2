/*
 * Looks up the source's hint string resource through NotificationHelper.hintText and shows it in a
 * long snackbar anchored on the given view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** The hint of one source (LoadEventsRequest), shown on the festival screen as a snackbar. */
public final class EventHints {
    public static void show(Activity activity, View view, ProviderSource source) {
        Snackbar.make(view, activity.getString(NotificationHelper.hintText(source)), Snackbar.LENGTH_LONG).show();
    }
}
