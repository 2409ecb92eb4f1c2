/*
 * Multiplies minutes by 2 and by the system display density, then rounds to whole pixels. Both
 * axes use the same factor: 30 minutes at density 2 give 120 pixels.
 */
package unnamed;

import android.content.res.Resources;

/**
 * The timeline's scale, which turns minutes of the time axis into pixels (2 dp a minute, down for format 1, across for format 2).
 */
public final class TimelineScale {
    public static int timeToY(float minutes) {
        return Math.round(minutes * 2f * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int timeToX(float minutes) {
        return timeToY(minutes);
    }
}
