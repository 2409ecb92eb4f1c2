/*
 * Wraps the platform predictive-back API: it finds the dispatcher for a view, builds a callback
 * that runs a Runnable, and registers or unregisters that callback. Register and unregister take
 * plain Object arguments and cast them, so any other type throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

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
     * Registers with priority 1000000, above the platform default of 0.
     */
    public static void registerBackCallback(final Object dispatcher, final Object callback) {
        ((OnBackInvokedDispatcher)dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback)callback);
    }
    
    public static void unregisterBackCallback(final Object dispatcher, final Object callback) {
        ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback)callback);
    }
}
