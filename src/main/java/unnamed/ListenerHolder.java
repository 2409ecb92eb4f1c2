package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerHolder {

    public final Owner2 owner;
    public boolean dispatching;
    /**
     * Copy-on-write, so listeners can be added or removed while the list is being iterated,
     * without ConcurrentModificationException. An iteration sees the list as it was when it
     * started.
     */
    public final CopyOnWriteArrayList listeners;
    public Handler2 handler;

    public ListenerHolder(Owner2 owner) {
        this.owner = owner;
        this.dispatching = false;
        this.listeners = new CopyOnWriteArrayList();
    }

}
