// Owner2 = androidx FragmentManager as the fragment copies call it (ConfigChangeHandler, ListenerHolder):
// isHostActive = isParentAdded and the dispatch calls; plain bodies, no job reaches them.
package unnamed;

public class Owner2 {
    public boolean isHostActive() {
        return false;
    }

    public void dispatchConfigurationChanged(boolean fromHost) {
    }

    public void dispatchLowMemory(boolean fromHost) {
    }

    public void dispatchMultiWindowModeChanged(boolean fromHost) {
    }

    public void dispatchPictureInPictureModeChanged(boolean fromHost) {
    }
}
