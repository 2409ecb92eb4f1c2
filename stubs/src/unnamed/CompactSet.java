package unnamed;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Stand-in name for androidx.collection's ArraySet (the person merge in NotificationCompatBuilder);
 * ArraySet is final, so this set hands each call to one.
 */
public final class CompactSet extends AbstractSet<Object> {
    private final ArraySet<Object> set;

    public CompactSet(int capacity) {
        set = new ArraySet<>(capacity);
    }

    @Override
    public boolean add(Object item) {
        return set.add(item);
    }

    @Override
    public Iterator<Object> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
