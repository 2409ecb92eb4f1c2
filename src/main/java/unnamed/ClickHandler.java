/*
 * A click listener for an about screen, where the action code chosen at construction decides what
 * a tap does. Code 0 opens the info URL from string resources. Code 1 shows an InfoDialog through
 * the activity's fragment manager. Any other code opens the app's store page. The host fragment
 * supplies the context, strings and activity for every branch.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import net.dorvirel.festivalknifte.R;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final AboutFragment host;

    public ClickHandler(AboutFragment aboutFragment, int i) {
        this.action = i;
        this.host = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AboutFragment aboutFragment = this.host;
                aboutFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(aboutFragment.getString(R.string.url_info))));
                return;
            case 1:
                AboutFragment dialogHost = this.host;
                InfoDialog infoDialog = new InfoDialog();
                infoDialog.setArguments(new Bundle());
                // The dialog is shown only while the fragment is attached to an activity;
                // otherwise the tap does nothing.
                FragmentActivity activity = dialogHost.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    String dialogTag = InfoDialog.TAG;
                    // show the dialog through a reordering-allowed transaction
                    BackStackRecord backStackRecord = new BackStackRecord(supportFragmentManager);
                    backStackRecord.reorderingAllowed = true;
                    backStackRecord.add(0, infoDialog, dialogTag, 1);
                    backStackRecord.commit(false);
                }
                return;
            default:
                AboutFragment storeHost = this.host;
                Context context = storeHost.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + (context != null ? context.getPackageName() : null)));
                // The store activity opens without history, as a new document in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    storeHost.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Context fallbackContext = storeHost.getContext();
                    storeHost.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + (fallbackContext != null ? fallbackContext.getPackageName() : null))));
                    return;
                }
        }
    }
}
