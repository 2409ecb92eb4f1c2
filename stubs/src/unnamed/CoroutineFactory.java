package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/**
 * Grab-bag name: kotlin's closeFinally for the generated database code, and emoji2's
 * EmojiTextViewHelper.HelperInternal in the library copy EditTextCompatDelegate: its instance
 * methods below are HelperInternal's do-nothing defaults.
 */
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

    /** kotlin's AutoCloseableKt.closeFinally (the Room-generated code): close, keeping cause first. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) return;
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            if (cause == null) throw sneaky(closeFailure);
            cause.addSuppressed(closeFailure);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
