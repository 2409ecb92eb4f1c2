/*
 * Both methods build an explicit intent to EventActivity and start it. openById passes an int
 * under the EVENT extra, while openByKey passes a string key and, when one is given, a view extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import net.dorvirel.festivalknifte.EventActivity;

/** Opens the festival screen by local id, or by key with an optional shared view. */
public final class EventLauncher {
    public static void openById(Activity activity, int id) {
        Intent intent = new Intent(activity, EventActivity.class);
        intent.putExtra("net.dorvirel.konzertknifte.EVENT", id);
        activity.startActivity(intent);
    }

    public static void openByKey(Activity activity, String key, String view) {
        Intent intent = new Intent(activity, EventActivity.class);
        intent.putExtra("net.dorvirel.konzertknifte.POTENTIAL_EVENT", key);
        // A null view adds no extra, so the screen sees that extra as absent.
        if (view != null) {
            intent.putExtra("net.dorvirel.konzertknifte.EVENT_VIEW", view);
        }
        activity.startActivity(intent);
    }
}
