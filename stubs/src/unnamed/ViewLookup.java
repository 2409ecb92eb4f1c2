package unnamed;

import android.view.View;

/** Stand-in for androidx.viewbinding's ViewBindings.findChildViewById (not on Maven Central). */
public final class ViewLookup {
    public static View findChild(View root, int id) {
        return root.findViewById(id);
    }
}
