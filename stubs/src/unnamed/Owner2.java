package unnamed;

import androidx.fragment.app.FragmentManager;

/** Stand-in bridge: androidx FragmentManager under the code's names. */
public class Owner2 {
    public final FragmentManager manager;

    public Owner2(FragmentManager manager) {
        this.manager = manager;
    }

    public BaseFragment findByTag(String tag) {
        return (BaseFragment) manager.findFragmentByTag(tag);
    }
}
