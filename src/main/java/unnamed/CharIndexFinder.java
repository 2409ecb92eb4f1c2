/*
 * Searches a sequence, from a given start index, for the first occurrence of any of a fixed set of
 * characters, case-sensitively.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class CharIndexFinder implements BinaryFunction {
    public final char[] chars;

    public CharIndexFinder(char[] chars) {
        this.chars = chars;
    }

    @Override
    public final Object invoke(Object sequenceArg, Object startIndexArg) {
        CharSequence sequence = (CharSequence) sequenceArg;
        int startIndex = (Integer) startIndexArg;
        sequence.getClass();
        int index = StringsKt.indexOfAny(sequence, this.chars, startIndex, false);
        // A miss yields null; a hit pairs the found index with a length of 1.
        return index < 0 ? null : new ValuePair(index, 1);
    }
}
