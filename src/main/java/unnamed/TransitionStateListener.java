/*
 * Transition listener whose behaviour depends on the constructor used. With a target, it finishes
 * that target when the transition ends. Without one, its later-assigned target is started on first
 * attach and ended when its running count reaches zero. In either case the target must be set
 * before callbacks arrive.
 */
package unnamed;

// mode 0 is built with a target transition, mode 1 works on a target of type AnimatedTransitionContent
public final class TransitionStateListener extends AbstractEventListener
{
    public final int mode;
    public Transition target;
    
    public TransitionStateListener(final Transition target) {
        this.mode = 0;
        this.target = target;
    }
    
    @Override
    public void onAttached(final Transition transition) {
        switch (this.mode) {
            case 1: {
                final AnimatedTransitionContent content = (AnimatedTransitionContent)this.target;
                // The started flag keeps the content from being started twice when several
                // transitions attach.
                if (!content.started) {
                    content.start();
                    content.started = true;
                }
                return;
            }
            default: {
                return;
            }
        }
    }
    
    @Override
    public final void onTransitionEnd(final Transition transition) {
        switch (this.mode) {
            case 0: {
                this.target.finishTransition();
                // Both branches remove the listener, so it handles the end of each transition only
                // once.
                transition.removeListener(this);
                return;
            }
            default: {
                final AnimatedTransitionContent content = (AnimatedTransitionContent)this.target;
                // Each end decrements the count. For example, from 2 the first end leaves 1, and
                // only the second end ends the content and resets started, so a later attach
                // starts it again.
                if (--content.runningCount == 0) {
                    content.started = false;
                    content.end();
                }
                transition.removeListener(this);
                return;
            }
        }
    }
    
    public TransitionStateListener() {
        this.mode = 1;
    }
}
