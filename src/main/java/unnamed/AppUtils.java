package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import net.dorvirel.festivalknifte.R;

/** Widget helpers and kotlin's Intrinsics.areEqual under the name the widget code uses. */
public final class AppUtils {
    /** Makes every festival widget reload its list. */
    public static void refreshWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, "net.dorvirel.festivalknifte.receiver.FestivalWidgetProvider"));
        manager.notifyAppWidgetViewDataChanged(ids, R.id.widgetList);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
