package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.navigation.NavigationView;

/**
 * One listener for several animations. kind decides how owner and target are cast.
 */
public final class AnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * Takes owner first and target last. The second constructor takes target first and a View
     * owner.
     */
    public AnimationListener(Object owner, int j, Object target) {
        super();
        this.kind = j;
        this.owner = owner;
        this.target = target;
    }

    public void onAnimationEnd(Animator animator) {
        switch(this.kind) {
            case 0:
                final var navigationView = (NavigationView)this.owner;
                final var drawerLayout = (DrawerLayout)this.target;
                drawerLayout.c(navigationView, false);
                drawerLayout.setScrimColor(-1728053248);
                return;

            case 1:
                var view1 = (View)this.target;
                final var bottom = (HideBottomViewOnScrollBehavior)this.owner;
                bottom.m = null;
                // Hides the view only if it is still VISIBLE, so a view shown again in the
                // meantime is left alone.
                if (bottom.l == 1 && view1.getVisibility() == View.VISIBLE) {
                    view1.setVisibility(View.INVISIBLE);
                }
                return;

            case 2:
                var view2 = (View)this.target;
                final var scroll = (HideViewOnScrollBehavior)this.owner;
                scroll.m = null;
                // Same as the previous case, with raw values: 0 is View.VISIBLE and 4 is
                // View.INVISIBLE.
                if (scroll.l == 1 && view2.getVisibility() == 0) {
                    view2.setVisibility(4);
                }
                return;

            case 3:
                // Removes the finished animator from both collections. onAnimationStart adds it to
                // currentAnimators only for kind 3.
                final var runningAnimators = (AnimatorMap)this.target;
                runningAnimators.remove(animator);
                final var behavior = (SceneTransition)this.owner;
                behavior.currentAnimators.remove(animator);
                return;

            default:
                var spring = (InsetsAnimation)this.target;
                // The fraction is forced to 1.0 before the end callbacks run, so they see the
                // animation as complete.
                spring.impl.setFraction(1.0f);
                final var view = (View)this.owner;
                InsetsAnimationDispatcher.dispatchOnEnd(view, spring);
                break;
        }
    }

    public void onAnimationStart(Animator animator) {
        if (this.kind == 3) {
            var transition = (SceneTransition)this.owner;
            transition.currentAnimators.add(animator);
        } else {
            super.onAnimationStart(animator);
        }
    }

    public AnimationListener(Object target, View view, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.owner = view;
    }
}
