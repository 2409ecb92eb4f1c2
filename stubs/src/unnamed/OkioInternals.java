// Stand-ins for the okio 3 internals the okio library copies (DeflaterSink, ForwardingSource,
// SinkWrapper, PathUtil, ReadOnlyItemList, RefCountedSource, ZipExtraParser) call under their own
// names: Sink/DataSink, Source, Timeout/AsyncTimer (AsyncTimeout), Buffer/DataBuffer, BufferedSink
// (RealBufferedSink), Segment/BufferSegment, SegmentPool/SegmentRecycler, Path2 (Path), ByteString,
// BaseReadOnlyList (kotlin AbstractList), StreamHandle (FileHandleSource) and the zip helpers.
// Smallest declarations the copies compile against; no job reaches them.
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.AbstractList;

interface Sink {
    void write(Buffer source, long byteCount);

    void flush();

    Timeout timeout();

    void close();
}

interface DataSink extends Sink {
}

interface Source {
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    void close();
}

class Timeout {
    /**
     * Never throws here; okio throws InterruptedIOException when the thread is interrupted or the
     * deadline has passed.
     */
    void throwIfReached() {
    }
}

class AsyncTimer extends Timeout {
    void enter() {
    }

    boolean exit() {
        // Always false here; okio's exit returns true when the timeout fired.
        return false;
    }

    IOException _access$newTimeoutException(IOException cause) {
        // The cause is dropped; okio sets it as the new exception's cause.
        return new InterruptedIOException("timeout");
    }
}

class BufferSegment {
    byte[] data;
    int pos;
    int limit;
    Segment next;

    Segment pop() {
        return null;
    }
}

class Segment extends BufferSegment {
}

class Buffer {
    long size;
    Segment head;

    Segment writableSegment(int minimumCapacity) {
        // Always null here; okio returns a tail segment with room for minimumCapacity bytes.
        return null;
    }
}

class BufferedSink {
    final Buffer buffer = new Buffer();
    Sink sink;

    void emitCompleteSegments() {
    }

    void flush() {
    }

    void close() {
    }
}

class SegmentPool {
    static void recycle(Segment segment) {
    }
}

class SegmentRecycler {
    static void recycle(BufferSegment segment) {
    }
}

class Util {
    static void checkOffsetAndCount(long size, long offset, long byteCount) {
        CommonUtils.checkOffsetAndCount(size, offset, byteCount);
    }
}

class Constants {
    static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
}

class DataBuffer {
    long size;

    boolean startsWith(long offset, ByteSequence bytes) {
        return false;
    }

    byte readByte() {
        return 0;
    }

    void writeBytes(ByteSequence bytes) {
    }

    long indexOfElement(ByteSequence targetBytes) {
        return -1;
    }

    byte getByte(long pos) {
        return 0;
    }

    void write(DataBuffer source, long byteCount) {
    }

    boolean exhausted() {
        // Always true here, whatever size holds; okio's Buffer is exhausted only when size is 0.
        return true;
    }

    ByteSequence readBytes(long byteCount) {
        return ByteSequence.EMPTY;
    }
}

class Path2 {
    static final String SEPARATOR = java.io.File.separator;

    final ByteSequence bytes;

    Path2(ByteSequence bytes) {
        this.bytes = bytes;
    }

    Character volumeLetter() {
        return null;
    }
}

class Errors {
    static void argument(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    static void argumentWithValue(String message, Object value) {
        throw new IllegalArgumentException(message + value);
    }
}

class Strings {
    static String prefixed(byte b, String prefix) {
        return prefix + b;
    }
}

class ByteString {
}

abstract class BaseReadOnlyList extends AbstractList {
    BaseReadOnlyList(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}

class StreamHandle {
    StreamHandle(RefCountedSource fileHandle, long position) {
    }
}

class ZipState {
    boolean value;
}

class LongField {
    long value;
}

class ObjectField {
    Object value;
}

class ZipSource {
    void skip(long byteCount) {
    }

    long readLongLe() {
        return 0;
    }
}

class ZipErrors {
    static void fail(String message) {
        throw new java.io.UncheckedIOException(new IOException(message));
    }
}

class ZipReading {
    static void readExtra(ZipSource source, int extraSize, NtfsExtraParser block) {
    }
}

class NtfsExtraParser {
    NtfsExtraParser(ObjectField mtime, ZipSource source, ObjectField atime, ObjectField ctime) {
    }
}
