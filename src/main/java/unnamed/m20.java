package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class m20 extends o20 implements Iterator, ez {

    public final int g;

    /**
     * kind decides what next returns: 0 gives an n20 entry, 1 gives the key from map.c, and
     * anything else gives the value from map.d. d starts at -1 and map.j is captured before e()
     * runs.
     */
    public m20(p20 map, int kind) {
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
                p20 map = (p20) this.f_2;
                // Iteration ends once the index reaches map.h.
                if (index >= map.h) {
                    throw new NoSuchElementException();
                }
                this.c = index + 1;
                // d keeps the index of the element just returned.
                this.d = index;
                n20 entry = new n20(map, index);
                e();
                return entry;
            case 1:
                b();
                int keyIndex = this.c;
                p20 keyMap = (p20) this.f_2;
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
                p20 valueMap = (p20) this.f_2;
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
