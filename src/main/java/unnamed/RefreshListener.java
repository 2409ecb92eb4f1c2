package unnamed;

import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import net.dorvirel.festivalknifte.MainActivity;

/**
 * Listeners by kind: 2 = a festival list's pull-to-refresh (reloads from the server), 5 =
 * MainActivity's drawer (shows the chosen section).
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener,
        NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        ((EventListFragment2) target).reloadEvents();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((MainActivity) target).selectMenu(item.getItemId());
        return true;
    }
}
