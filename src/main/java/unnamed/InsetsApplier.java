/*
 * Forwards a view's window insets to an InsetsListener, wrapping them as WindowInsetsCompat and
 * returning the listener's result as platform insets. It remembers the last insets it passed on so
 * that repeats can be recognised.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class InsetsApplier implements View.OnApplyWindowInsetsListener {
    public final InsetsListener listener;
    public WindowInsetsCompat lastInsets;
    public final View view;

    public InsetsApplier(View view, InsetsListener insetsListener) {
        this.view = view;
        this.listener = insetsListener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.wrap(view, windowInsets);
        // Below API 30, insets equal to the last ones go to the listener without updating
        // lastInsets or requesting insets again. Only new insets trigger
        // WindowInsetsHelper.requestInsets after the listener runs.
        if (Build.VERSION.SDK_INT < 30) {
            WindowInsetsApiRouter.getForApi(windowInsets, this.view);
            if (windowInsetsCompat.equals(this.lastInsets)) {
                return this.listener.apply(view, windowInsetsCompat).toWindowInsets();
            }
        }
        this.lastInsets = windowInsetsCompat;
        WindowInsetsCompat apply = this.listener.apply(view, windowInsetsCompat);
        if (Build.VERSION.SDK_INT < 30) {
            WindowInsetsHelper.requestInsets(view);
        }
        return apply.toWindowInsets();
    }
}
