// Stand-ins for the kotlin stdlib / kotlinx.coroutines internals the library copies (CharIndexFinder,
// Lambda, LinesIterator, MapBuilderIterator, NoOpHandle, QueryCancelledException, ViewTreeIterator, IntPair, ExtendedTypeAdapter,
// ScheduleQueryBase, TextJoiner) call under R8's names: BinaryFunction = Function2, ValuePair = Pair,
// MapBuilderItr/MapBuilder/MapBuilderEntryRef = MapBuilder's
// Itr/MapBuilder/EntryRef, IterableWrapper = TransformingSequence, ItemSequence = Sequence,
// Disposable = DisposableHandle, ChildLink = ChildHandle, Scope/ActiveScope = Job/TimeoutCoroutine,
// ArrayJoining = ZoomLayout's join helper. Smallest declarations; no job reaches them.
package unnamed;

import java.util.Arrays;
import java.util.stream.Collectors;

interface BinaryFunction extends kotlin.jvm.functions.Function2 {
}

class ValuePair {
    final Object first;
    final Object second;

    ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

abstract class MapBuilderItr {
    int index;
    int lastIndex;
    int expectedModCount;
    Object map;

    MapBuilderItr(int unused) {
    }

    public boolean hasNext() {
        return index < ((MapBuilder) map).length;
    }

    /**
     * Empty here; kotlin's MapBuilder iterator throws ConcurrentModificationException when
     * modCount differs from expectedModCount.
     */
    void checkForComodification() {
    }

    /**
     * Empty, so index never skips removed slots as kotlin's initNext does.
     */
    void initNext() {
    }
}

class MapBuilder {
    Object[] keysArray;
    Object[] valuesArray;
    int length;
    int modCount;
}

class MapBuilderEntryRef {
    MapBuilderEntryRef(MapBuilder map, int index) {
    }
}

class IterableWrapper {
    Object collection;
    Object query;
}

interface ItemSequence extends kotlin.sequences.Sequence {
}

interface Disposable extends kotlinx.coroutines.DisposableHandle {
}

interface ChildLink {
    boolean childCancelled(Throwable cause);
}

interface Scope {
}

interface ActiveScope extends Scope {
}

interface PairValue {
}

class BaseModel {
}

abstract class QueryBase {
}

class ArrayJoining {
    static String join(String separator, Object[] parts) {
        return Arrays.stream(parts).map(String::valueOf).collect(Collectors.joining(separator));
    }
}
