package unnamed;

import java.util.ArrayList;
import java.util.ListIterator;

/** Stands in for kotlin's ListBuilder (createListBuilder/build). */
public class GrowableList extends ArrayList<Object> {
    /**
     * This list stays mutable, unlike a kotlin ListBuilder list after build(), which rejects
     * changes.
     */
    @Override
    public ListIterator<Object> listIterator(int index) {
        return new GrowableListIterator(super.listIterator(index));
    }
}
