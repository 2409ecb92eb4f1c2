package unnamed;

import android.content.res.Resources;

/**
 * Grab-bag name: kotlin's ResultKt.throwOnFailure, and the timeline's scale, which turns minutes of
 * the time axis into pixels (2 dp a minute, down for format 1, across for format 2).
 */
public final class Preconditions {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static int timeToY(float minutes) {
        return Math.round(minutes * 2f * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int timeToX(float minutes) {
        return timeToY(minutes);
    }
}
