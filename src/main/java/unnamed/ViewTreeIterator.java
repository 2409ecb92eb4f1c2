/*
 * One iterator class serves two jobs, fixed by the constructor that sets kind. In the view walk,
 * source is an ArrayList used as a stack of suspended parent iterators, and iterator is always the
 * level currently being read. next pushes the current level and descends when a ViewGroup has
 * children, or else pops exhausted levels until one has items left. Either mode rejects remove.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * kind 0 maps each element of a wrapped collection through its Function1. kind 1 walks a view tree
 * depth first and yields each view before its children.
 */
public final class ViewTreeIterator implements Iterator, KMappedMarker {

    public final int kind;
    public final Object source;
    public Iterator iterator;

    /**
     * The view walk starts with an empty stack and uses the given iterator as its top level.
     */
    public ViewTreeIterator(ViewGroupIterator iterator) {
        this.kind = 1;
        this.source = new ArrayList();
        this.iterator = iterator;
    }

    /**
     * The mapping mode iterates the wrapper's collection, cast to ItemSequence, and keeps the
     * wrapper so that each next can reach its query function.
     */
    public ViewTreeIterator(IterableWrapper wrapper) {
        this.kind = 0;
        this.source = wrapper;
        this.iterator = ((ItemSequence) wrapper.collection).iterator();
    }

    @Override
    public final boolean hasNext() {
        Iterator it;

        switch (kind) {
            case 0:
                it = iterator;
                break;
            default:
                // next has already unwound every exhausted level, so an empty current iterator
                // means the whole tree has been visited.
                return iterator.hasNext();
        }

        return it.hasNext();
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                IterableWrapper wrapper = (IterableWrapper) source;
                // Each element is transformed lazily, and the function runs exactly once per call
                // to next.
                return ((Function1) wrapper.query).invoke(iterator.next());
            default:
                View item = (View) iterator.next();
                ArrayList<Iterator> stack = (ArrayList<Iterator>) source;
                ViewGroup parent = (item instanceof ViewGroup) ? (ViewGroup) item : null;
                Iterator childIterator = (parent != null) ? new ViewGroupIterator(3, parent) : null;

                // A non-group view, or a group with no children, leaves the current level in
                // place.
                if (childIterator != null && childIterator.hasNext()) {
                    stack.add(iterator);
                    iterator = childIterator;
                } else {
                    // Example: root children A, a group holding B, and C. The first next returns
                    // A, pushes the root level and descends into A's children. The second returns
                    // B, finds that level empty and pops back to the root, so C comes next. After
                    // C, the root level is empty and the stack is empty, so hasNext is false.
                    while (!iterator.hasNext() && !stack.isEmpty()) {
                        iterator = (Iterator) CollectionsKt.last(stack);

                        if (stack.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }

                        // last only reads the top entry, so the pop happens here. The loop repeats
                        // while the restored level is also empty, which unwinds several levels at
                        // once.
                        stack.remove(stack.size() - 1);
                    }
                }

                return item;
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

}
