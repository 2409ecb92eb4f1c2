package unnamed;

import androidx.appcompat.app.ActionBar;

/** Stand-in bridge: AppCompat's ActionBar under the code's short name; K = setSubtitle. */
public class b20 {
    public final ActionBar bar;

    public b20(ActionBar bar) {
        this.bar = bar;
    }

    public void K(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }
}
