/*
 * A plain pair with untyped slots; callers cast first and second back to whatever they stored.
 */
package unnamed;

/** A rendered screenshot (first, the Bitmap) and its title (second). */
public final class ScreenshotResult {
    public final Object first;
    public final Object second;

    public ScreenshotResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
