package unnamed;

import android.view.View;

/** Stand-in for androidx.viewbinding's ViewBindings.findChildViewById (not on Maven Central); d = it. */
public final class oo {
    public static View d(View root, int id) {
        return ViewLookup.findChild(root, id);
    }
}
