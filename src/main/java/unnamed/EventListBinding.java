/*
 * Inflates layout/event_list without attaching it to the parent and wraps the root together with
 * the gig list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import net.dorvirel.festivalknifte.R;

/** View binding of layout/event_list: a day page's gig list. */
public final class EventListBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public EventListBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static EventListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.event_list, parent, false);
        // A root of any other type throws ClassCastException, and a missing listEvents id leaves
        // recyclerView null.
        return new EventListBinding((LinearLayout) view, (RecyclerView) view.findViewById(R.id.listEvents));
    }
}
