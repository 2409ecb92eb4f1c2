/*
 * Static helpers that build a padded TextView with a source's hint, place it in the layout's
 * fragmentHint container and show it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dorvirel.festivalknifte.R;

/** Shows the hint of one source above the main content; a tap hides it. */
public final class NotificationHelper {
    public static void show(Activity activity, RelativeLayout layout, ProviderSource source) {
        FrameLayout hint = layout.findViewById(R.id.fragmentHint);
        TextView view = new TextView(activity);
        view.setText(hintText(source));
        // 8 dp converted to pixels; at a density of 2.5 this is (int) 20.0 = 20 px, and the cast
        // truncates any fraction.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // Old hint views are removed first, so repeated calls show one hint, not a stack.
        hint.removeAllViews();
        hint.addView(view);
        hint.setVisibility(View.VISIBLE);
        // A tap hides the container but keeps the view; the next show replaces it.
        view.setOnClickListener(v -> hint.setVisibility(View.GONE));
    }

    /** The hint text of one source. */
    public static int hintText(ProviderSource source) {
        // Timeline, and any source without its own case, falls to the default text.
        switch (source) {
            case Clashfinder:
                return R.string.hint_clashfinder;
            case Musicbrainz:
                return R.string.hint_musicbrainz;
            default:
                return R.string.hint_timeline;
        }
    }
}
