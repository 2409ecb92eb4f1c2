/*
 * Static one-line wrappers around Android platform calls for notifications, locale lists, HTML
 * text, ICU number-format symbols and pointer icons.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.icu.text.DecimalFormatSymbols;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;
import android.view.PointerIcon;

import java.util.Locale;

public abstract class PlatformApi {
    public static void clearRemoteInputHistory(Notification.Builder builder) {
        builder.setRemoteInputHistory((CharSequence[]) null);
    }

    public static LocaleList localeList(Locale... localeArr) {
        return new LocaleList(localeArr);
    }

    public static boolean notificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

    /**
     * The parameter order is swapped relative to Html.fromHtml: the flags come first here.
     */
    public static Spanned fromHtml(int flags, String html) {
        return Html.fromHtml(html, flags);
    }

    /**
     * Returns the android.icu symbols for the locale, not the java.text ones.
     */
    public static DecimalFormatSymbols decimalFormatSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }

    public static PointerIcon handPointerIcon(Context context) {
        // 1002 equals PointerIcon.TYPE_HAND, the system hand cursor.
        return PointerIcon.getSystemIcon(context, 1002);
    }
}
