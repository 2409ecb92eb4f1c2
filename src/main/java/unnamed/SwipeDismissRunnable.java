package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissRunnable implements Runnable {
    public final boolean dismissAfter;
    public final SwipeDismissBehavior mBehavior;
    public final View mView;

    public SwipeDismissRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.mBehavior = behavior;
        this.mView = view;
        this.dismissAfter = dismiss;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // While the drag helper is still settling, the task re-posts itself to the next animation
        // frame and checks again.
        DragHelper viewDragHelper = this.mBehavior.c;
        if (viewDragHelper != null && viewDragHelper.isSettling()) {
            this.mView.postOnAnimation(this);
            return;
        }
        // With dismissAfter false the task only waits out the settle and reports nothing.
        if (!this.dismissAfter) {
            return;
        }
        DismissCallback callback = this.mBehavior.d;
        // Without a callback the dismissal is silently dropped.
        if (callback != null) {
            callback.onDismiss(this.mView);
        }
    }
}
