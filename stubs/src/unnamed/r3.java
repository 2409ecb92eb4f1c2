package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in bridge: AppCompatActivity under the code's short name; l() = getSupportActionBar(),
 * t = setSupportActionBar, m = getSupportFragmentManager.
 */
public class r3 extends AppCompatActivity {
    public b20 l() {
        ActionBar bar = getSupportActionBar();
        return bar != null ? new b20(bar) : null;
    }

    public void t(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public FragmentManager m() {
        return getSupportFragmentManager();
    }
}
