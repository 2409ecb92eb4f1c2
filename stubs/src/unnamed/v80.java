package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Stand-in name for the pager adapter type the festival screen holds (a PagerAdapter); its pages
 * are fragments, so it is androidx's FragmentStatePagerAdapter.
 */
public abstract class v80 extends FragmentStatePagerAdapter {
    protected v80(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
