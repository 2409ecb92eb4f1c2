package unnamed;

import android.view.View;

/** Stand-in for androidx.viewbinding's ViewBindings.findChildViewById (not on Maven Central). */
public final class ViewBindings {
    /**
     * This can return root itself, whereas androidx searches only root's children.
     */
    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
