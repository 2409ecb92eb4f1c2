/*
 * Adapts writes to one of two targets chosen by kind. With 0 it forwards each call to another
 * DataSink and brackets it with an AsyncTimer's enter and exit, so an expired deadline becomes a
 * timeout exception. With any other value it copies buffer segments straight into an OutputStream
 * and checks a Timeout before each segment. What target and delegate hold depends on kind, and
 * timeout() and toString() follow the same switch.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class SinkWrapper implements DataSink {
    /**
     * 0 selects the timer-wrapped sink; every other value selects the OutputStream path.
     */
    public final int kind;
    /**
     * An AsyncTimer when kind is 0, otherwise an OutputStream.
     */
    public final Object target;
    /**
     * The wrapped DataSink when kind is 0, otherwise the Timeout checked before each segment
     * write.
     */
    public final Object delegate;

    public SinkWrapper(Object target, int kind, Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0:
                    AsyncTimer timer = (AsyncTimer) this.target;
                    DataSink sink = (DataSink) this.delegate;
                    // enter starts timing before the delegate call. If exit reports that the
                    // deadline passed, the IOException is wrapped as the cause of a timeout
                    // exception; otherwise it is rethrown unchanged.
                    timer.enter();
                    try {
                        try {
                            // Lets the IOException handler below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.close();
                        } catch (IOException e) {
                            throw timer.exit() ? timer._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable th) {
                        timer.exit();
                        throw th;
                    }
                    // Even a close that succeeded becomes a timeout exception with no cause if the
                    // deadline expired while it ran.
                    if (timer.exit()) {
                        throw timer._access$newTimeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) this.target).close();
                    return;
            }
        } catch (Throwable th) {
            // rethrow lets checked exceptions escape a method that declares none.
            throw rethrow(th);
        }
    }

    @Override
    public final void flush() {
        try {
            switch (this.kind) {
                case 0:
                    AsyncTimer timer = (AsyncTimer) this.target;
                    DataSink sink = (DataSink) this.delegate;
                    // flush uses the same enter/exit bracketing as close, with the same timeout
                    // handling on failure and success.
                    timer.enter();
                    try {
                        try {
                            // Lets the IOException handler below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.flush();
                        } catch (IOException e) {
                            throw timer.exit() ? timer._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable th) {
                        timer.exit();
                        throw th;
                    }
                    if (timer.exit()) {
                        throw timer._access$newTimeoutException(null);
                    }
                    return;
                default:
                    ((OutputStream) this.target).flush();
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final Timeout timeout() {
        switch (this.kind) {
            case 0:
                // For kind 0 the timer itself serves as the timeout; otherwise the stored Timeout
                // is returned.
                return (AsyncTimer) this.target;
            default:
                return (Timeout) this.delegate;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.sink(" + ((DataSink) this.delegate) + ')';
            default:
                return "sink(" + ((OutputStream) this.target) + ')';
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        try {
            switch (this.kind) {
                case 0:
                    // byteCount is checked against source.size at offset 0 before any bytes move.
                    CommonUtils.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0) {
                        // head is read again on each pass, so every chunk is measured from
                        // whatever the delegate left at the front of the buffer; getClass throws
                        // NullPointerException if there is no head segment.
                        BufferSegment segment = source.head;
                        segment.getClass();
                        long toWrite = 0;
                        // Collect segments until 64 KiB or the requested count is reached
                        while (true) {
                            // The limit is tested before each segment is added, so a chunk can
                            // pass 65536 by part of one segment. With 8192-byte segments and
                            // byteCount 100000, eight segments give 65536 and the next pass stops
                            // there, leaving 34464 for a second chunk.
                            if (toWrite >= 65536) {
                                break;
                            }
                            toWrite += (long) (segment.limit - segment.pos);
                            if (toWrite < byteCount) {
                                segment = segment.next;
                                segment.getClass();
                            } else {
                                // Once the gathered bytes cover byteCount, the chunk is clamped to
                                // exactly byteCount so nothing beyond the request is written.
                                toWrite = byteCount;
                                break;
                            }
                        }
                        AsyncTimer timer = (AsyncTimer) this.target;
                        DataSink sink = (DataSink) this.delegate;
                        // Each chunk gets its own enter and exit, so the deadline applies per
                        // chunk of roughly 64 KiB rather than to the whole write.
                        timer.enter();
                        try {
                            try {
                                // Lets the IOException handler below compile
                                if (false) {
                                    throw (IOException) null;
                                }
                                sink.write(source, toWrite);
                            } catch (IOException e) {
                                throw timer.exit() ? timer._access$newTimeoutException(e) : e;
                            }
                        } catch (Throwable th) {
                            timer.exit();
                            throw th;
                        }
                        if (timer.exit()) {
                            throw timer._access$newTimeoutException(null);
                        }
                        // The loop ends when the remaining count reaches 0.
                        byteCount -= toWrite;
                    }
                    return;
                default:
                    CommonUtils.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0) {
                        ((Timeout) this.delegate).throwIfReached();
                        BufferSegment segment = source.head;
                        segment.getClass();
                        // count is the smaller of what is still requested and what the head
                        // segment holds. For example, byteCount 10 with a head at pos 0 and limit
                        // 6 writes 6 bytes, pops that segment, then writes the remaining 4 from
                        // the next one.
                        int count = (int) Math.min(byteCount, segment.limit - segment.pos);
                        ((OutputStream) this.target).write(segment.data, segment.pos, count);
                        int newPos = segment.pos + count;
                        segment.pos = newPos;
                        long written = count;
                        byteCount -= written;
                        // This branch consumes segments itself, so it also keeps source.size in
                        // step.
                        source.size -= written;
                        // A fully read segment is unlinked from the head and handed to the
                        // recycler; a partly read one stays with its pos advanced.
                        if (newPos == segment.limit) {
                            source.head = segment.pop();
                            SegmentRecycler.recycle(segment);
                        }
                    }
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Throws checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the cast lets any Throwable out
        // undeclared; the method never returns, and the throw at the call sites only tells the
        // compiler that the path ends.
        throw (T) thrown;
    }
}
