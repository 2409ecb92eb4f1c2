/*
 * Collects listeners in insertion order; adding one already present has no effect.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerRegistry extends BaseFragment {
    public final LinkedHashSet listeners = new LinkedHashSet();

    public void addListener(TimeUtil listener) {
        listeners.add(listener);
    }
}
