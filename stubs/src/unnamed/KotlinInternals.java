// Stand-ins for the kotlin stdlib / kotlinx.coroutines internals the library copies (CharIndexFinder,
// lz, m00, m20, NoOpHandle, QueryCancelledException, ViewTreeIterator, IntPair, ExtendedTypeAdapter,
// ScheduleQueryBase, TextJoiner) call under R8's names: BinaryFunction = Function2, ValuePair = Pair,
// ut = FunctionBase, gd0 = Reflection, ez/MappedMarker = KMappedMarker, o20/p20/n20 = MapBuilder's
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

interface ut {
    int a();
}

class gd0 {
    static String a(Object lambda) {
        return lambda.getClass().getName();
    }
}

interface ez extends kotlin.jvm.internal.markers.KMappedMarker {
}

interface MappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}

abstract class o20 {
    int c;
    int d;
    int e;
    Object f_2;

    o20(int unused) {
    }

    public boolean hasNext() {
        return c < ((p20) f_2).h;
    }

    void b() {
    }

    void e() {
    }
}

class p20 {
    Object[] c;
    Object[] d;
    int h;
    int j;
}

class n20 {
    n20(p20 map, int index) {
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
