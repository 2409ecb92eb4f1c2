package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** Stand-in bridge: AppCompatActivity under the code's short name; l() = getSupportActionBar(). */
public class r3 extends AppCompatActivity {
    public b20 l() {
        ActionBar bar = getSupportActionBar();
        return bar != null ? new b20(bar) : null;
    }
}
