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
        TextView view = new TextView(activity);
        view.setText(text);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        hint.removeAllViews();
        hint.addView(view);
        hint.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> hint.setVisibility(View.GONE));
    }
}
