/*
 * Routes a text view's emoji hooks to an EmojiEditHelper once EmojiCompatState.instance is set.
 * Until then, filters and transformations pass through unchanged and setEnabled requests are
 * dropped.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EditTextCompatDelegate extends CoroutineFactory
{
    public final EmojiEditHelper helper;
    
    public EditTextCompatDelegate(final TextView textView) {
        this.helper = new EmojiEditHelper(textView);
    }
    
    @Override
    public final InputFilter[] applyInputFilters(final InputFilter[] array) {
        // The expression instance != null ^ true is true when the instance is null, so the
        // caller's array comes back as is.
        return EmojiCompatState.instance != null ^ true ? array : this.helper.applyInputFilters(array);
    }
    
    @Override
    public final boolean isEnabled() {
        return this.helper.enabled;
    }
    
    @Override
    public final void setEnabled(final boolean enabled) {
        if (EmojiCompatState.instance != null ^ true) {
            return;
        }
        this.helper.setEnabled(enabled);
    }
    
    @Override
    public final void setTransformationEnabled(final boolean transformationEnabled) {
        // With no instance, the value is written straight to helper.enabled, which isEnabled
        // returns, while setEnabled drops the request in the same case.
        if (EmojiCompatState.instance != null ^ true) {
            this.helper.enabled = transformationEnabled;
            return;
        }
        this.helper.setTransformationEnabled(transformationEnabled);
    }
    
    @Override
    public final TransformationMethod wrapTransformation(final TransformationMethod transformationMethod) {
        return (EmojiCompatState.instance != null ^ true) ? transformationMethod : this.helper.wrapTransformation(transformationMethod);
    }
}
