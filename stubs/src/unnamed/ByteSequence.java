// Stands in for okio's ByteString as the okio copy PathUtil calls it (EMPTY, find = indexOf, size,
// getByte, indexOf, internalArray).
package unnamed;

public class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    public final byte[] data;

    public ByteSequence(byte[] data) {
        this.data = data;
    }

    /**
     * find and indexOf always give -1 in this stub, unlike okio's ByteString.indexOf, which
     * returns the match position.
     */
    public static int find(ByteSequence bytes, ByteSequence other) {
        return -1;
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int index) {
        return data[index];
    }

    public int indexOf(int fromIndex, byte[] other) {
        return -1;
    }

    public byte[] internalArray() {
        return data;
    }
}
