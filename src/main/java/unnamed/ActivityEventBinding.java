/*
 * Keeps the festival screen's views in final fields, set once by the constructor, so callers reach
 * the day pager, its tabs and the toolbar without looking them up again.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** View binding of layout/activity_event: the root, the day pager, its tabs and the toolbar. */
public final class ActivityEventBinding {
    public final LinearLayout root;
    public final ViewPager pager;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    public ActivityEventBinding(LinearLayout root, LinearLayout rootView, ViewPager pager, TabLayout tabLayout, Toolbar toolbar, int kind) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
}
