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
        // Action 0 opens the info URL, 1 shows InfoDialog, and any other value opens the store
        // listing.
        switch (this.action) {
            case 0:
                String infoTag = AboutFragment.TAG;
                AboutFragment aboutFragment = this.host;
                aboutFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(aboutFragment.getString(R.string.url_info))));
                return;
            case 1:
                String aboutTag = AboutFragment.TAG;
                AboutFragment dialogHost = this.host;
                InfoDialog infoDialog = new InfoDialog();
                infoDialog.setArguments(new Bundle());
                FragmentActivity activity = dialogHost.getActivity();
                // When the fragment is not attached, the dialog is silently skipped.
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    String dialogTag = InfoDialog.TAG;
                    // show the dialog through a reordering-allowed transaction
                    BackStackRecord backStackRecord = new BackStackRecord(supportFragmentManager);
                    backStackRecord.reorderingAllowed = true;
                    // Container id 0 adds the dialog without placing it in any view.
                    backStackRecord.add(0, infoDialog, dialogTag, 1);
                    backStackRecord.commit(false);
                }
                return;
            default:
                String storeTag = AboutFragment.TAG;
                AboutFragment storeHost = this.host;
                Context context = storeHost.getContext();
                // A detached fragment has no context, which gives "id=null".
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + (context != null ? context.getPackageName() : null)));
                intent.addFlags(1208483840);
                try {
                    storeHost.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Context fallbackContext = storeHost.getContext();
                    storeHost.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + (fallbackContext != null ? fallbackContext.getPackageName() : null))));
                    return;
                }
        }
    }
}
