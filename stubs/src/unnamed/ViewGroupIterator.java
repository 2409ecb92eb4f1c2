package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for two kotlin/androidx iterators under one name: kind 0 walks an Iterable (a list of
 * enum entries), kind 3 walks a ViewGroup's children (androidx.core's ViewGroup.iterator()).
 */
public final class ViewGroupIterator implements Iterator<Object> {
    private final Iterator<?> items;
    private final ViewGroup group;
    private int index;

    public ViewGroupIterator(int kind, Object source) {
        if (kind == 3) {
            group = (ViewGroup) source;
            items = null;
        } else {
            group = null;
            items = ((Iterable<?>) source).iterator();
        }
    }

    @Override
    public boolean hasNext() {
        return group != null ? index < group.getChildCount() : items.hasNext();
    }

    @Override
    public Object next() {
        if (group == null) {
            return items.next();
        }
        View child = group.getChildAt(index++);
        // A missing child throws NoSuchElementException here, whereas androidx.core's ViewGroup
        // iterator throws IndexOutOfBoundsException.
        if (child == null) {
            throw new NoSuchElementException();
        }
        return child;
    }

    @Override
    public void remove() {
        if (group == null) {
            throw new UnsupportedOperationException();
        }
        group.removeViewAt(--index);
    }
}
