/*
 * One iterator class serves the entries, keys or values of a MapBuilder, chosen by kind. index,
 * lastIndex, expectedModCount and map come from MapBuilderItr. Every next follows the same steps.
 * It checks for concurrent change and returns what sits at index. It records that index in
 * lastIndex and calls initNext before returning. The three branches differ only in what they
 * return for the slot.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MapBuilderIterator extends MapBuilderItr implements Iterator, KMappedMarker {

    /**
     * Fixed at construction; next switches on it on every call.
     */
    public final int kind;

    /**
     * kind decides what next returns: 0 gives an MapBuilderEntryRef entry, 1 gives the key from map.keysArray, and
     * anything else gives the value from map.valuesArray. lastIndex starts at -1 and map.modCount is
     * captured before initNext() runs.
     */
    public MapBuilderIterator(MapBuilder map, int kind) {
        super(0);
        this.kind = kind;
        this.map = map;
        lastIndex = -1;
        // Captured before initNext runs, so checkForComodification compares every later call with
        // the count at creation.
        expectedModCount = map.modCount;
        // initNext runs before the first next, as it does after every returned element.
        initNext();
    }

    public final Object next() {
        switch (this.kind) {
            case 0:
                // Checked first, so a modified map throws before any index is read.
                checkForComodification();
                int index = this.index;
                MapBuilder map = (MapBuilder) this.map;
                // Iteration ends once the index reaches map.length.
                if (index >= map.length) {
                    throw new NoSuchElementException();
                }
                // index moves past the returned slot before initNext runs.
                this.index = index + 1;
                // lastIndex keeps the index of the element just returned.
                this.lastIndex = index;
                MapBuilderEntryRef entry = new MapBuilderEntryRef(map, index);
                initNext();
                return entry;
            case 1:
                checkForComodification();
                int keyIndex = this.index;
                MapBuilder keyMap = (MapBuilder) this.map;
                if (keyIndex >= keyMap.length) {
                    throw new NoSuchElementException();
                }
                this.index = keyIndex + 1;
                this.lastIndex = keyIndex;
                // Same steps as kind 0, but returns the key stored at the slot.
                Object key = keyMap.keysArray[keyIndex];
                initNext();
                return key;
            default:
                checkForComodification();
                int valueIndex = this.index;
                MapBuilder valueMap = (MapBuilder) this.map;
                if (valueIndex >= valueMap.length) {
                    throw new NoSuchElementException();
                }
                this.index = valueIndex + 1;
                this.lastIndex = valueIndex;
                Object[] values = valueMap.valuesArray;
                // Read through lastIndex, which equals valueIndex here, so the value comes from
                // the slot just recorded.
                Object value = values[this.lastIndex];
                initNext();
                return value;
        }
    }
}
