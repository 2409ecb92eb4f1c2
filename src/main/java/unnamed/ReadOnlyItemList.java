/*
 * Exposes the items array as a random-access list. getSize and get read the array directly, so an
 * index outside 0..length-1 throws ArrayIndexOutOfBoundsException. contains, indexOf and
 * lastIndexOf first reject anything that is not a ByteString, answering false or -1, and pass only
 * ByteStrings on to the inherited search.
 */
package unnamed;

import java.util.RandomAccess;

public final class ReadOnlyItemList extends BaseReadOnlyList implements RandomAccess {
    public final ByteString[] items;
    public final int[] indices;

    public ReadOnlyItemList(ByteString[] items, int[] indices) {
        super(0);
        this.items = items;
        this.indices = indices;
    }

    @Override
    public final int getSize() {
        return this.items.length;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public final Object get(int index) {
        return this.items[index];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }
}
