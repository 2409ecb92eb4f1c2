package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stand-in name for Material's Snackbar as the code calls it: f(view, text, duration) = make, g =
 * show; p(activity, view, source) shows a source's hint on the view (EventHints).
 */
public final class iu {
    public final Snackbar snackbar;

    private iu(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static iu f(View view, CharSequence text, int duration) {
        return new iu(Snackbar.make(view, text, duration));
    }

    public void g() {
        snackbar.show();
    }

    public static void p(Activity activity, View view, ProviderSource source) {
        EventHints.show(activity, view, source);
    }
}
