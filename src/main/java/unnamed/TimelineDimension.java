/*
 * Returns a fixed number of minutes as a boxed Float: 20 for kinds 1 and 3, 50 for any other kind.
 * Callers unbox the value through Number.
 */
package unnamed;

/**
 * The timeline's stage heading, in minutes of the time axis (timeToX/timeToY turn it into pixels):
 * kinds 1 and 3 the height of a heading above a column, kinds 2 and 4 the width of a heading
 * before a row. Format 1 (columns) reads kind 3, format 2 (rows) kind 4.
 */
public final class TimelineDimension implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public TimelineDimension(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 1 || kind == 3 ? 20f : 50f;
    }
}
