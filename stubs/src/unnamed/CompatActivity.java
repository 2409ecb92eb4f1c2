package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** Stand-in bridge: AppCompatActivity under the code's names . */
public class CompatActivity extends AppCompatActivity {
    public void setSupportToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Each call makes a new wrapper, unlike AppCompat's getSupportActionBar.
     */
    public SupportActionBar getSupportBar() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        return bar != null ? new SupportActionBar(bar) : null;
    }

    public FragmentHost getFragmentHost() {
        return new FragmentHost(getSupportFragmentManager());
    }
}
