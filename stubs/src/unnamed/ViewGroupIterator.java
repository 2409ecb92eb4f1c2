// ViewGroupIterator: kind-numbered iterator; kind 3 walks the children of a ViewGroup (androidx
// ViewGroup.iterator()).
package unnamed;

import android.view.ViewGroup;

import java.util.Iterator;

public class ViewGroupIterator implements Iterator {
    public final int kind;
    public final Object source;
    public int index;

    public ViewGroupIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return index < ((ViewGroup) source).getChildCount();
    }

    @Override
    public Object next() {
        ViewGroup group = (ViewGroup) source;
        if (index >= group.getChildCount()) {
            throw new IndexOutOfBoundsException();
        }
        return group.getChildAt(index++);
    }
}
