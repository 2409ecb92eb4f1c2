/*
 * A mutable holder for a gesture's start point, direction, active flag and target fragment.
 */
package unnamed;

public final class GestureState {
    public boolean active;
    public int direction;
    public BaseFragment scrollTarget;
    public float startX;
    public float startY;
}
