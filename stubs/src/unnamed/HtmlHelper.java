package unnamed;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** Stand-in name for androidx core's HtmlCompat.fromHtml in legacy mode. */
public final class HtmlHelper {
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
