package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MapBuilderIterator extends MapBuilderItr implements Iterator, KMappedMarker {

    public final int g;

    /**
     * kind decides what next returns: 0 gives an MapBuilderEntryRef entry, 1 gives the key from map.c, and
     * anything else gives the value from map.d. d starts at -1 and map.j is captured before e()
     * runs.
     */
    public MapBuilderIterator(MapBuilder map, int kind) {
        super(0);
        g = kind;
        this.f_2 = map;
        d = -1;
        e = map.j;
        e();
    }

    public final Object next() {
        switch (this.g) {
            case 0:
                b();
                int index = this.c;
                MapBuilder map = (MapBuilder) this.f_2;
                // Iteration ends once the index reaches map.h.
                if (index >= map.h) {
                    throw new NoSuchElementException();
                }
                this.c = index + 1;
                // d keeps the index of the element just returned.
                this.d = index;
                MapBuilderEntryRef entry = new MapBuilderEntryRef(map, index);
                e();
                return entry;
            case 1:
                b();
                int keyIndex = this.c;
                MapBuilder keyMap = (MapBuilder) this.f_2;
                if (keyIndex >= keyMap.h) {
                    throw new NoSuchElementException();
                }
                this.c = keyIndex + 1;
                this.d = keyIndex;
                Object key = keyMap.c[keyIndex];
                e();
                return key;
            default:
                b();
                int valueIndex = this.c;
                MapBuilder valueMap = (MapBuilder) this.f_2;
                if (valueIndex >= valueMap.h) {
                    throw new NoSuchElementException();
                }
                this.c = valueIndex + 1;
                this.d = valueIndex;
                Object[] values = valueMap.d;
                Object value = values[this.d];
                e();
                return value;
        }
    }
}
