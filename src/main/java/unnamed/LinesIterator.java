/*
 * Lazy line splitter that works in two steps. hasNext scans forward from tokenStartIndex to the
 * next line break and caches where that line ends and how long the break is. next returns the
 * cached slice and moves the start past the break. The two methods share that state, so hasNext
 * may be called any number of times before next without scanning again.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Yields the lines of string split on "\n", "\r" or "\r\n", without the delimiters. State: 0 means
 * not yet computed, 1 means a line is ready, 2 means done. Example: "a\r\nb" gives "a" and "b".
 */
public final class LinesIterator implements Iterator, KMappedMarker {

    public final CharSequence string;

    public int state;

    /**
     * Start of the next line not yet returned; next moves it past each delimiter.
     */
    public int tokenStartIndex;

    /**
     * Exclusive end of the cached line; it only holds a valid value while state is 1.
     */
    public int delimiterStartIndex;

    /**
     * Length of the break after the cached line: 1, 2, or -1 once the scan reached the text end. A
     * -1 makes the following hasNext stop.
     */
    public int delimiterLength;

    public LinesIterator(CharSequence charSequence) {
        this.string = charSequence;
    }

    public final boolean hasNext() {
        int state = this.state;
        // A cached result is reused, so repeated hasNext calls never move the cursor.
        if (state != 0) {
            return state == 1;
        }
        int previousDelimiterLength = this.delimiterLength;
        // Starts at 2 so that a carriage return followed by a line feed keeps the two-character
        // length; every other break sets 1 below.
        int delimiterLength = 2;
        // A negative length from the previous scan means the final line has already been handed
        // out.
        if (previousDelimiterLength < 0) {
            this.state = 2;
            return false;
        }
        CharSequence text = this.string;
        // If no break is found, the text length becomes the line's end.
        int lineEnd = text.length();
        int index = this.tokenStartIndex;
        int textLength = text.length();
        while (true) {
            if (index >= textLength) {
                // At the end of the text delimiterLength becomes -1. The last line is returned once, even when
                // empty, and the next hasNext stops. For example, "a\n" gives "a" and "".
                delimiterLength = -1;
                break;
            }
            char charAt = text.charAt(index);
            if (charAt != '\n' && charAt != '\r') {
                index++;
                continue;
            }
            int nextIndex;
            // "\r\n" counts as one two-character delimiter
            if (charAt != '\r' || (nextIndex = index + 1) >= text.length() || text.charAt(nextIndex) != '\n') {
                delimiterLength = 1;
            }
            lineEnd = index;
            break;
        }
        this.state = 1;
        this.delimiterLength = delimiterLength;
        this.delimiterStartIndex = lineEnd;
        return true;
    }

    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to 0 makes the next hasNext scan again from the new start.
        this.state = 0;
        int lineEnd = this.delimiterStartIndex;
        int lineStart = this.tokenStartIndex;
        // The next line starts just after the delimiter: end plus its length of 1 or 2.
        this.tokenStartIndex = this.delimiterLength + lineEnd;
        // Tracing "a\r\nb": the first call returns 0..1 and moves the start to 1 + 2 = 3. The
        // second call finds no break, so the end is 4 and the length -1, and it returns "b". The
        // hasNext after that returns false.
        return this.string.subSequence(lineStart, lineEnd).toString();
    }

    public final void remove() {
        // Lines are sliced from the text and never stored, so there is nothing to remove.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
