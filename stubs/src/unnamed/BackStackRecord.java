package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in bridge for androidx's package-private BackStackRecord under ClickHandler's names
 * (TransactionRecord elsewhere): add(container, fragment, tag, 1) = add, commit(false) = commit().
 */
public final class BackStackRecord extends TransactionRecord {
    public BackStackRecord(FragmentManager manager) {
        super(new FragmentHost(manager));
    }

    public void add(int containerViewId, Fragment fragment, String tag, int op) {
        addOperation(containerViewId, fragment, tag, op);
    }

    public int commit(boolean allowStateLoss) {
        return commitInternal(allowStateLoss);
    }
}
