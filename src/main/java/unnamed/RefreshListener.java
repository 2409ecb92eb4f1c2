/*
 * One object serves three Android callback interfaces. The constructor's kind only records which
 * role it plays, and each callback casts target to the type it needs without checking kind.
 */
package unnamed;

import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import kotlinx.coroutines.GlobalScope;
import net.dorvirel.festivalknifte.MainActivity;

/**
 * Listeners by kind: 2 = a festival list's pull-to-refresh (reloads from the server), 3 = the
 * timeline's create-document result (writes the screenshot to the chosen Uri), 5 = MainActivity's
 * drawer (shows the chosen section).
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener,
        NavigationView.OnNavigationItemSelectedListener, ActivityResultCallback<Uri> {
    public final int kind;
    /**
     * A FestivalListFragment, MainActivity or TimelineFragment, depending on the role. The wrong
     * type throws ClassCastException inside the callback.
     */
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        ((FestivalListFragment) target).reloadEvents();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((MainActivity) target).selectMenu(item.getItemId());
        // Returning true marks the item as handled, so the drawer shows it as selected.
        return true;
    }

    @Override
    public void onActivityResult(Uri uri) {
        TimelineFragment fragment = (TimelineFragment) target;
        // The fragment's view, bitmap and name are read at the moment the result arrives. Nothing
        // is written if the view is already gone.
        View view = fragment.fragmentView;
        // No Uri: the picker was cancelled.
        if (uri != null && view != null) {
            // The block is launched on the main dispatcher under GlobalScope, so it is not
            // cancelled together with the fragment.
            Builders.launch(GlobalScope.INSTANCE, Dispatchers.Main, new ScreenshotCoroutine(view, fragment, uri, fragment.screenshotBitmap, fragment.screenshotName), 2);
        }
    }
}
