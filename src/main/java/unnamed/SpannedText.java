/*
 * Wraps a single Spanned value in a final field.
 */
package unnamed;

import android.text.Spanned;

public final class SpannedText {
    public final Spanned text;

    public SpannedText(Spanned text) {
        this.text = text;
    }
}
