package unnamed;

import java.io.Serializable;

/**
 * Holds an int that is fixed at construction; a() returns it.
 */
public abstract class lz implements ut, Serializable {
    public final int c;

    public lz(int c) {
        this.c = c;
    }

    @Override
    public final int a() {
        return c;
    }

    @Override
    public final String toString() {
        return gd0.a(this);
    }
}
