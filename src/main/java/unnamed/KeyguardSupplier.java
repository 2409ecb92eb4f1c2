/*
 * Lazy supplier. invoke ignores kind and fetches the KeyguardManager system service from target,
 * which must be an EventActivity.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

import net.dorvirel.festivalknifte.EventActivity;

/** Lazy values by kind; 3 = the festival screen's KeyguardManager. */
public final class KeyguardSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final Object target;

    public KeyguardSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Each call repeats the system-service lookup; nothing is cached in this class.
        return (KeyguardManager) ((EventActivity) target).getSystemService(Context.KEYGUARD_SERVICE);
    }
}
