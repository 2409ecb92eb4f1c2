package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in bridge: androidx FragmentManager under the code's names. The fragment library copies
 * (ConfigChangeHandler, ListenerHolder) also call isHostActive (= isParentAdded) and the dispatch
 * calls; those have plain bodies, no job reaches them.
 */
public class FragmentHost {
    public final FragmentManager manager;

    public FragmentHost(FragmentManager manager) {
        this.manager = manager;
    }

    public BaseFragment findByTag(String tag) {
        return (BaseFragment) manager.findFragmentByTag(tag);
    }

    public boolean isHostActive() {
        return false;
    }

    /**
     * Empty here, as are the next three; androidx passes each event on to the added fragments.
     */
    public void dispatchConfigurationChanged(boolean fromHost) {
    }

    public void dispatchLowMemory(boolean fromHost) {
    }

    public void dispatchMultiWindowModeChanged(boolean fromHost) {
    }

    public void dispatchPictureInPictureModeChanged(boolean fromHost) {
    }
}
