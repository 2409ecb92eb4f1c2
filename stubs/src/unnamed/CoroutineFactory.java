// Grab-bag name: emoji2's EmojiTextViewHelper.HelperInternal (the instance methods EditTextCompatDelegate
// overrides; these are its do-nothing defaults).
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

public class CoroutineFactory {
    public InputFilter[] applyInputFilters(InputFilter[] filters) {
        return filters;
    }

    public boolean isEnabled() {
        return false;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setTransformationEnabled(boolean enabled) {
    }

    public TransformationMethod wrapTransformation(TransformationMethod method) {
        return method;
    }
}
