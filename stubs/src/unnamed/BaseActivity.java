package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

/** Stand-in bridge: a fragment's AppCompatActivity under the code's names (getSupportActionBar gives an AppActionBar). */
public final class BaseActivity {
    public final AppCompatActivity activity;

    private BaseActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static BaseActivity of(FragmentActivity activity) {
        return activity != null ? new BaseActivity((AppCompatActivity) activity) : null;
    }

    public void setTitle(CharSequence title) {
        activity.setTitle(title);
    }

    /**
     * Each call wraps anew, unlike AppCompat, which returns the same ActionBar object.
     */
    public AppActionBar getSupportActionBar() {
        androidx.appcompat.app.ActionBar bar = activity.getSupportActionBar();
        return bar != null ? new AppActionBar(bar) : null;
    }
}
