package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

/**
 * These are static wrappers over the platform back dispatcher, which exists only from Android 13
 * (API 33).
 */
public abstract class BackCallbackCompat
{
    public static OnBackInvokedDispatcher findBackDispatcher(final View view) {
        return view.findOnBackInvokedDispatcher();
    }
    
    public static OnBackInvokedCallback buildBackCallback(final Runnable runnable) {
        Objects.requireNonNull(runnable);
        return new BackCallbackAdapter(3, runnable);
    }
    
    /**
     * The arguments must be a dispatcher and a callback; other types throw ClassCastException.
     */
    public static void registerBackCallback(final Object o, final Object o2) {
        ((OnBackInvokedDispatcher)o).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback)o2);
    }
    
    public static void unregisterBackCallback(final Object o, final Object o2) {
        ((OnBackInvokedDispatcher)o).unregisterOnBackInvokedCallback((OnBackInvokedCallback)o2);
    }
}
