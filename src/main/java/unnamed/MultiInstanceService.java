/*
 * Declares a binder interface whose descriptor is the dotted Room multi-instance invalidation
 * service name.
 */
package unnamed;

import android.os.IInterface;

public interface MultiInstanceService extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');
}
