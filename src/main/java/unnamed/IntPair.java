/*
 * Immutable holder of two int values, exposed as public final fields.
 */
package unnamed;

public final class IntPair implements PairValue {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
