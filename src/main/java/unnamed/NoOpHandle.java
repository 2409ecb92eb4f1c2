/*
 * Shared stateless handle whose dispose does nothing and whose childCancelled always returns
 * false.
 */
package unnamed;

public final class NoOpHandle implements Disposable, ChildLink {
    public static final NoOpHandle INSTANCE = new NoOpHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
