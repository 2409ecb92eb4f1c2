package unnamed;

import androidx.appcompat.app.ActionBar;

/** Stand-in bridge: AppCompat's ActionBar under the code's names. */
public class SupportActionBar {
    public final ActionBar bar;

    public SupportActionBar(ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUp(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void showHomeIndicator() {
        bar.setHomeButtonEnabled(true);
    }

    public void setTitleResource(int resId) {
        bar.setTitle(resId);
    }
}
