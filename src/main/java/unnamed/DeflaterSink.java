/*
 * Compresses the bytes written to it with a java.util.zip Deflater and appends the output directly
 * into the tail segments of a BufferedSink's buffer. write feeds the source's segments to the
 * deflater one at a time and consumes them. flush forces a sync flush so that all data written so
 * far can be decoded. close finishes the stream, ends the deflater and closes the downstream sink.
 * A deflater failure with IllegalStateException or NullPointerException is reported as an
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterSink implements Sink {
    public boolean closed;

    public final Deflater deflater;
    public final BufferedSink sink;

    public DeflaterSink(BufferedSink sink, Deflater deflater) {
        this.sink = sink;
        this.deflater = deflater;
    }

    public final void deflate(boolean syncFlush) {
        var sink = this.sink;
        var buffer = sink.buffer;
        while (true) {
            // writableSegment(1) gives a segment with at least one free byte; 8192 - pos is the
            // room left in its array, since segments hold 8192 bytes.
            var head = buffer.writableSegment(1);
            var bytes = head.data;
            var pos = head.limit;

            Deflater deflater = this.deflater;
            int deflated = -1;
            try {
                if (syncFlush) {
                    // Mode 2 is Deflater.SYNC_FLUSH, which pushes out all pending compressed
                    // output.
                    deflated = deflater.deflate(bytes, pos, 8192 - pos, 2);
                } else {
                    deflated = deflater.deflate(bytes, pos, 8192 - pos);
                }
            } catch (IllegalStateException ise) {
                throw sneakyThrow(new IOException("Deflater already closed", ise));
            } catch (NullPointerException npe) {
                throw sneakyThrow(new IOException("Deflater already closed", npe));
            }

            // Produced output is committed to the buffer and full segments are emitted. When
            // nothing is produced and the deflater wants input, the loop ends; otherwise it tries
            // again.
            if (deflated > 0) {
                head.limit += deflated;
                buffer.size += deflated;
                sink.emitCompleteSegments();
            } else if (deflater.needsInput()) {
                // If nothing was written into the segment just obtained, it is unlinked and
                // returned to the pool so that no empty segment stays in the buffer.
                if (head.pos == head.limit) {
                    buffer.head = head.pop();
                    SegmentPool.recycle(head);
                }
                return;
            }
        }
    }

    @Override
    public void close() {
        Deflater deflater = this.deflater;
        if (!this.closed) {
            Throwable thrown = null;
            // Each step runs even if an earlier one failed. Only the first throwable is kept and
            // rethrown after closed is set, so a second close does nothing.
            try {
                deflater.finish();
                this.deflate(false);
            } catch (Throwable t) {
                thrown = t;
            }

            try {
                deflater.end();
            } catch (Throwable t) {
                if (thrown == null) {
                    thrown = t;
                }
            }

            try {
                sink.close();
            } catch (Throwable t) {
                if (thrown == null) {
                    thrown = t;
                }
            }

            this.closed = true;
            if (thrown != null) {
                throw sneakyThrow(thrown);
            }
        }
    }

    @Override
    public void flush() {
        this.deflate(true);
        this.sink.flush();
    }

    @Override
    public Timeout timeout() {
        return sink.sink.timeout();
    }

    @Override
    public String toString() {
        return "DeflaterSink(" + sink + ")";
    }

    @Override
    public void write(Buffer source, long byteCount) {
        source.getClass();
        // Rejects a byteCount that is negative or larger than source.size.
        Util.checkOffsetAndCount(source.size, 0L, byteCount);
        long remaining = byteCount;

        Segment head;
        while (true) {
            int toDeflate;
            if (remaining <= 0L) {
                // Clearing the input drops the deflater's reference to segment arrays that were
                // already handed back to the pool.
                this.deflater.setInput(Constants.EMPTY_BYTE_ARRAY, 0, 0);
                return;
            }

            head = source.head;
            head.getClass();
            // Each pass takes at most one segment's readable bytes; e.g. byteCount 10000 with a
            // full 8192-byte head deflates 8192, recycles that segment, then takes 1808 from the
            // next.
            toDeflate = (int)Math.min(remaining, (head.limit - head.pos));
            this.deflater.setInput(head.data, head.pos, toDeflate);
            this.deflate(false);
            source.size -= toDeflate;
            head.pos += toDeflate;
            if (head.pos == head.limit) {
                source.head = head.pop();
                SegmentPool.recycle(head);
            }

            remaining -= toDeflate;
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
