/*
 * Runnable for later main-thread work. run ignores kind and always treats target as MainActivity.
 */
package unnamed;

import net.dorvirel.festivalknifte.MainActivity;

/** Delayed main-thread actions by kind; 11 dismisses MainActivity's progress dialog. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) target;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // Cleared even when it is already null, so a second run does nothing and later checks see
        // no open dialog.
        activity.progressDialog = null;
    }
}
