/*
 * On a click, asks the system for an app that can show the saved screenshot Uri as a JPEG,
 * starting it through the hosting fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The saved screenshot's snackbar action: opens the image in a viewer. */
public final class ScreenshotOpenListener implements View.OnClickListener {
    public final TimelineFragment host;
    public final Uri uri;
    public final String name;

    public ScreenshotOpenListener(TimelineFragment host, Uri uri, String name) {
        this.host = host;
        this.uri = uri;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/jpeg");
        // Without this grant, the viewing app could not read a content Uri that belongs to this
        // app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        host.startActivity(intent);
    }
}
