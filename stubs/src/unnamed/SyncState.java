package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** Stands in for the Room runtime's observed-table sync state. */
public class SyncState {
    public final ReentrantLock lock = new ReentrantLock();
    public boolean initialized;
}
