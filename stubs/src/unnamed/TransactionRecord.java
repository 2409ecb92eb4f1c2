package unnamed;

import androidx.fragment.app.FragmentTransaction;

/**
 * Stand-in bridge for androidx's package-private BackStackRecord: addOperation op 1 = add,
 * op 2 = replace, commitInternal(false) = commit().
 */
public class TransactionRecord {
    public boolean reorderingAllowed;
    private final FragmentTransaction transaction;

    public TransactionRecord(FragmentHost owner) {
        transaction = owner.manager.beginTransaction();
    }

    /**
     * Every op other than 2 becomes an add here, whereas androidx records the op as given.
     */
    public void addOperation(int containerViewId, androidx.fragment.app.Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public int commitInternal(boolean allowStateLoss) {
        transaction.setReorderingAllowed(reorderingAllowed);
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
