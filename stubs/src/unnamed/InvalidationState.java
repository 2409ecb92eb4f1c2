package unnamed;

/** Stands in for the Room runtime's trigger-based invalidation state. */
public class InvalidationState {
    public boolean useTempTable = true;
    public final SyncState syncState = new SyncState();
}
