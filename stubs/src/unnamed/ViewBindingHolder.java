package unnamed;

import android.view.View;

/** The activity_main view binding: root, drawer, main layout, navigation view, toolbar. */
public final class ViewBindingHolder {
    public final View root;
    public final View drawerLayout;
    public final View mainLayout;
    public final View navigationView;
    public final View toolbar;

    public ViewBindingHolder(View root, View drawerLayout, View mainLayout, View navigationView, View toolbar, int kind) {
        this.root = root;
        this.drawerLayout = drawerLayout;
        this.mainLayout = mainLayout;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }
}
