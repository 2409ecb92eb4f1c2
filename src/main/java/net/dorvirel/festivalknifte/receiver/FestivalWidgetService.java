package net.dorvirel.festivalknifte.receiver;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

import java.util.Objects;

import unnamed.FestivalWidgetFactory;

//RemoteViewsService liefert die Daten für die ListView im Widget. Das System ruft onGetViewFactory(Intent) auf
public final class FestivalWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(final Intent intent) {
        // Without the extra the factory gets INVALID_APPWIDGET_ID unchanged; there is one factory
        // per widget because the adapter intent is unique per widget.
        final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        return new FestivalWidgetFactory(Objects.requireNonNull(getApplicationContext()), appWidgetId);
    }
}
