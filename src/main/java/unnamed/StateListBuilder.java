/*
 * Collects pairs of state specs and DrawableStates into parallel arrays, then passes itself to
 * StateListResult. The arrays start at 10 slots and grow by 10. The first entry, or any entry with
 * an empty spec, becomes the default state. The no-argument constructor leaves the arrays null, so
 * initStorage must run before addState.
 */
package unnamed;

import android.util.StateSet;

public final class StateListBuilder
{
    public DrawableState defaultState;
    public int[][] stateSpecs;
    public DrawableState[] stateDrawables;
    public int size;
    public TintValue firstTint;
    public TintValue secondTint;
    public TintValue thirdTint;
    public TintValue fourthTint;
    
    public StateListBuilder(final DrawableState defaultState) {
        this.initStorage();
        // StateSet.WILD_CARD is an empty array, so this first entry matches any state and is also
        // kept as defaultState.
        this.addState(StateSet.WILD_CARD, defaultState);
    }
    
    public final void addState(final int[] array, final DrawableState drawableState) {
        if (this.size == 0 || array.length == 0) {
            this.defaultState = drawableState;
        }
        // Growth example: with 10 entries stored, the 11th call copies both arrays into 20-slot
        // arrays before storing.
        if (this.size >= this.stateSpecs.length) {
            final int n = this.size + 10;
            final int[][] array2 = new int[n][];
            System.arraycopy(this.stateSpecs, 0, array2, 0, this.size);
            this.stateSpecs = array2;
            final DrawableState[] array3 = new DrawableState[n];
            System.arraycopy(this.stateDrawables, 0, array3, 0, this.size);
            this.stateDrawables = array3;
        }
        this.stateSpecs[this.size] = array;
        this.stateDrawables[this.size] = drawableState;
        ++this.size;
    }
    
    public final StateListResult build() {
        // size is 0 only on a builder made with no argument that has had no state added, because
        // the main constructor always adds one.
        if (this.size == 0) {
            return null;
        }
        return new StateListResult(this);
    }
    
    public final void initStorage() {
        this.defaultState = new DrawableState();
        this.stateSpecs = new int[10][];
        this.stateDrawables = new DrawableState[10];
    }
    
    public StateListBuilder() {
    }
}
