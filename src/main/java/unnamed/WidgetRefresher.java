package unnamed;

import android.content.Context;

/** The festival update's name for AppUtils.refreshWidgets. */
public final class WidgetRefresher {
    public static void refresh(Context context) {
        AppUtils.refreshWidgets(context);
    }
}
