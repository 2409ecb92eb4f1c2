package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

/** Stand-in name for the activity-result contract the timeline registers: kind 0 = CreateDocument, for a JPEG image. */
public final class h2 extends ActivityResultContracts.CreateDocument {
    public final int kind;

    public h2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, String input) {
        return super.createIntent(context, input).setType("image/jpeg");
    }
}
