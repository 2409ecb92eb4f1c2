/*
 * A plain record that ties a view and its window id to a running animator, along with its
 * transition, tag and transition state.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewAnimationInfo {
    public Animator animator;
    public SceneTransition transition;
    public String tag;
    public TransitionState state;
    public View view;
    public WindowId windowId;
}
