/*
 * Mutable pair of float coordinates, both starting at 0. The int constructor ignores its argument.
 */
package unnamed;

public final class PointF
{
    public float posX;
    public float posY;
    
    public PointF() {
    }
    
    public PointF(final int i) {
    }
}
