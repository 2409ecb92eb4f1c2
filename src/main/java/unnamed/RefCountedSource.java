/*
 * Guards a closeable source with one lock, a count of opened streams and a closed flag. openStream
 * refuses once the source is closed and otherwise counts one more StreamHandle before returning
 * it. close sets the flag and calls release immediately only if that count is zero. Subclasses
 * supply length, readAt and release.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public abstract class RefCountedSource implements Closeable {

    public final ReentrantLock lock = new ReentrantLock();
    public int refCount;
    public boolean closed;

    public final long size() throws IOException {
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
        } finally {
            lock.unlock();
        }
        return length();
    }

    public final StreamHandle openStream(final long startOffset) {
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
            // The count is raised under the same lock that close checks, so close cannot see zero
            // while a stream is being opened.
            refCount++;
        } finally {
            lock.unlock();
        }

        return new StreamHandle(this, startOffset);
    }

    @Override
    public final void close() {
        lock.lock();
        try {
            if (closed) return;
            closed = true;
            if (refCount != 0) return;
        } finally {
            lock.unlock();
        }

        // Runs outside the lock. Because a second close returns early on the closed flag, close
        // calls release at most once.
        release();
    }

    public abstract long length() throws IOException;
    public abstract int readAt(long offset, byte[] buffer, int bufferOffset, int length);
    public abstract void release();

}
