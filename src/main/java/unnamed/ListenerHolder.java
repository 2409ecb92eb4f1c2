/*
 * Holds a copy-on-write listener list for a FragmentHost owner. It also keeps a dispatching flag
 * that starts false and a Function0 handler that starts unset.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function0;

public final class ListenerHolder {

    public final FragmentHost owner;
    public boolean dispatching;
    public final CopyOnWriteArrayList listeners;
    public Function0 handler;

    public ListenerHolder(FragmentHost owner) {
        this.owner = owner;
        this.dispatching = false;
        this.listeners = new CopyOnWriteArrayList();
    }

}
