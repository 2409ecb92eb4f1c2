/*
 * Forwards four kinds of host callback to a FragmentHost through one Consumer class, with the kind
 * fixed at construction. Kind 0 takes a Configuration, kind 1 an Integer memory level, kind 2 a
 * multi-window info object, and any other kind a picture-in-picture info object. Each branch
 * forwards only while the host reports itself active, and passes false to the matching dispatch
 * method.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigChangeHandler implements androidx.core.util.Consumer {
    public final int kind;
    public final FragmentHost owner;

    /**
     * The kind must match the type of value later passed to accept. A mismatch fails with
     * ClassCastException at the cast, before the host is asked whether it is active.
     */
    public ConfigChangeHandler(FragmentHost owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void accept(Object g) {
        // Each branch casts the value first and only then checks isHostActive. The cast therefore
        // runs even when nothing is forwarded.
        switch (this.kind) {
            case 0: {
                Configuration configuration = (Configuration) g;
                if (this.owner.isHostActive()) {
                    this.owner.dispatchConfigurationChanged(false);
                }
                return;
            }
            case 1: {
                // Only this one memory level reaches dispatchLowMemory. Every other level is
                // ignored, as are all levels while the host is inactive.
                Integer level = (Integer) g;
                // 80: the process is about to be killed for memory
                if (this.owner.isHostActive() && level.intValue() == 80) {
                    this.owner.dispatchLowMemory(false);
                }
                return;
            }
            case 2: {
                MultiWindowModeInfo info = (MultiWindowModeInfo) g;
                if (this.owner.isHostActive()) {
                    boolean inMultiWindowMode = info.inMultiWindowMode;
                    this.owner.dispatchMultiWindowModeChanged(false);
                }
                return;
            }
            default: {
                PictureInPictureModeInfo info = (PictureInPictureModeInfo) g;
                if (this.owner.isHostActive()) {
                    boolean inPictureInPictureMode = info.inPictureInPictureMode;
                    this.owner.dispatchPictureInPictureModeChanged(false);
                }
                return;
            }
        }
    }
}
