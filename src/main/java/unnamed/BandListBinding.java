/*
 * Holds the band list layout's root and its RecyclerView in final fields, set once by the
 * constructor.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout/fragment_event_bandlist. */
public final class BandListBinding {
    public final LinearLayout root;
    public final RecyclerView listBands;

    public BandListBinding(LinearLayout root, RecyclerView listBands) {
        this.root = root;
        this.listBands = listBands;
    }
}
