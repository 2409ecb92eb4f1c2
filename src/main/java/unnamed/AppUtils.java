/*
 * Tells every placed festival widget to reload its list, finding the widgets by the provider's
 * class name. Android then asks each widget's list factory to reload its data. With no widget
 * placed, the id array is empty.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import net.dorvirel.festivalknifte.R;

/** Widget helpers. */
public final class AppUtils {
    /** Makes every festival widget reload its list. */
    public static void refreshWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, "net.dorvirel.festivalknifte.receiver.FestivalWidgetProvider"));
        manager.notifyAppWidgetViewDataChanged(ids, R.id.widgetList);
    }
}
