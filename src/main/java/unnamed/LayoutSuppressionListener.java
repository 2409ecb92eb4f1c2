/*
 * Keeps a ViewGroup's layout suppressed from onReset until the listener lets go. onDetached and
 * onFinished always lift suppression, and onFinished also sets started, so onTransitionEnd lifts
 * it only if that has not yet happened. onTransitionEnd then unregisters the listener from its
 * transition.
 */
package unnamed;

import android.view.ViewGroup;

public final class LayoutSuppressionListener extends AbstractEventListener {
    public boolean started = false;
    public final ViewGroup viewGroup;

    public LayoutSuppressionListener(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public final void onDetached() {
        CommonUtils.suppressLayout(this.viewGroup, false);
    }

    @Override
    public final void onReset() {
        CommonUtils.suppressLayout(this.viewGroup, true);
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        if (!this.started) {
            CommonUtils.suppressLayout(this.viewGroup, false);
        }
        transition.removeListener(this);
    }

    @Override
    public final void onFinished(Transition transition) {
        CommonUtils.suppressLayout(this.viewGroup, false);
        this.started = true;
    }
}
