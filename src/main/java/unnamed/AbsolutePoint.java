/*
 * Mutable pair of float coordinates with value equality. plus builds a fresh point and leaves both
 * operands untouched.
 */
package unnamed;

public final class AbsolutePoint {
    public float x;

    public float y;

    public AbsolutePoint() {
        this(0.0f, 0.0f);
    }

    public AbsolutePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final AbsolutePoint plus(AbsolutePoint point) {
        return new AbsolutePoint(this.x + point.x, this.y + point.y);
    }

    /**
     * Unboxing a null x throws NullPointerException before anything changes, while a null y throws
     * after x has already been overwritten.
     */
    public final void setXY(Float x, Float y) {
        this.x = x.floatValue();
        this.y = y.floatValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsolutePoint)) {
            return false;
        }
        AbsolutePoint other = (AbsolutePoint) obj;
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ, which
        // matches the bit-based hashCode below.
        return Float.valueOf(this.x).equals(Float.valueOf(other.x)) && Float.valueOf(this.y).equals(Float.valueOf(other.y));
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31);
    }

    public final String toString() {
        return "AbsolutePoint(x=" + this.x + ", y=" + this.y + ")";
    }
}
