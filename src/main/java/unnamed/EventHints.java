package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import net.dorvirel.festivalknifte.R;

/** The hint of one source (LoadEventsRequest), shown on the festival screen as a snackbar. */
public final class EventHints {
    public static void show(Activity activity, View view, ProviderSource source) {
        int text;
        switch (source) {
            case Clashfinder:
                text = R.string.hint_clashfinder;
                break;
            case Musicbrainz:
                text = R.string.hint_musicbrainz;
                break;
            default:
                text = R.string.hint_timeline;
                break;
        }
        Snackbar.make(view, activity.getString(text), Snackbar.LENGTH_LONG).show();
    }
}
