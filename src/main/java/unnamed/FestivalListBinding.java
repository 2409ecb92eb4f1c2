/*
 * Either holds the inflated list layout's views or routes search-box text to a list fragment. The
 * two constructors fill separate fields and leave the others null or 0, so one instance serves
 * only one of the two roles.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Two things under one name: the view binding of fragment_event_list (root, recyclerView,
 * swipeLayout; kind 8), and a list's search box listener (new FestivalListBinding(fragment)), which
 * keeps the search text in the fragment's title and reloads its list.
 */
public final class FestivalListBinding implements SearchView.OnQueryTextListener {
    public final View root;
    public final View recyclerView;
    public final View swipeLayout;
    /** swipeLayout, typed, for the Kotlin code. */
    public final SwipeRefreshLayout refreshLayout;
    public final int kind;
    public final BaseFragment fragment;

    /**
     * swipeLayout and refreshLayout both receive the same object.
     */
    public FestivalListBinding(LinearLayout root, RecyclerView recyclerView, SwipeRefreshLayout swipeLayout, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
        this.refreshLayout = swipeLayout;
        this.kind = kind;
        this.fragment = null;
    }

    /**
     * All view fields stay null, so this instance cannot serve as a layout binding.
     */
    public FestivalListBinding(BaseFragment fragment) {
        this.root = null;
        this.recyclerView = null;
        this.swipeLayout = null;
        this.refreshLayout = null;
        this.kind = 0;
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        // Returning false lets SearchView carry out its default submit action after the reload.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        search(newText);
        // Returning true marks each text change as handled.
        return true;
    }

    /**
     * Stores the text as the fragment's title, then reloads: loadEvents for a festival list,
     * loadBands for a band list. Any other fragment, or null, is ignored. Every keystroke reloads,
     * but loadEvents starts no second load while one is running.
     */
    private void search(String text) {
        if (fragment instanceof FestivalListFragment) {
            FestivalListFragment list = (FestivalListFragment) fragment;
            list.title = text;
            list.loadEvents();
        } else if (fragment instanceof EventBandListFragment) {
            EventBandListFragment bands = (EventBandListFragment) fragment;
            bands.title = text;
            bands.loadBands();
        }
    }
}
