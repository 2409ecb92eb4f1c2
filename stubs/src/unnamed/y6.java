package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/** Stand-in name for kotlin's ArrayAsCollection (listOf's view of an array). */
public final class y6<T> extends AbstractCollection<T> {
    public final T[] values;
    public final boolean isVarargs;

    public y6(T[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public Iterator<T> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }
}
