package unnamed;

import android.view.View;

/** Stand-in name for androidx.viewbinding's ViewBindings.findChildViewById (ViewLookup.findChild elsewhere). */
public final class ViewBindingUtil {
    public static View findChildViewById(View root, int id) {
        return ViewLookup.findChild(root, id);
    }
}
