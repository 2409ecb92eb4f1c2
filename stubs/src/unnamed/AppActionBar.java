package unnamed;

import androidx.appcompat.app.ActionBar;

/** Stand-in bridge: AppCompat's ActionBar under SettingsFragment's name (SupportActionBar elsewhere). */
public class AppActionBar extends SupportActionBar {
    public AppActionBar(ActionBar bar) {
        super(bar);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }
}
