package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

/** Stand-in name for the activity-result contract the timeline registers: kind 0 = CreateDocument, for a JPEG image. */
public final class CreateDocument extends ActivityResultContracts.CreateDocument {
    public final int kind;

    public CreateDocument(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, String input) {
        // The MIME type is always image/jpeg, and kind is never read.
        return super.createIntent(context, input).setType("image/jpeg");
    }
}
