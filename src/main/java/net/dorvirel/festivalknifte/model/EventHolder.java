/*
 * Wraps one Event for the festival lists and derives what the rows show: the provider family,
 * whether the festival is running or upcoming, and the date text. The day tests compare numeric
 * keys from DateFormatter.format with AppDatabase.getTodayKey. Both must therefore produce
 * digits-only keys that order like the days, or Long.parseLong throws. The live-ticker check reads
 * the settings rather than the event.
 */
package net.dorvirel.festivalknifte.model;

import net.dorvirel.festivalknifte.room.AppDatabase;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.DateFormatter;

/** A festival as the lists show it: the event row (Room @Embedded). */
public class EventHolder {
    public Event event;
    /** Set on a holder that must be refreshed from the server before it is opened. */
    public boolean needsRefresh;
    /** Marks the one empty row a list shows when there are no festivals. */
    public boolean isPlaceholder;

    public Event getEvent() { return event; }

    public Event getEntity() { return event; }

    public Event getEntry() { return event; }

    /** Clashfinder festival (provider 10, or 11 once followed). */
    public boolean isCf() { return event.getProvider() == 10 || event.getProvider() == 11; }

    /** MusicBrainz festival (provider 20, or 21 once imported). */
    public boolean isMb() { return event.getProvider() == 20 || event.getProvider() == 21; }

    /**
     * isPrimaryType and isClashfinder repeat isCf, and isSecondaryType and isMusicBrainz repeat
     * isMb; a provider outside 10, 11, 20 and 21 fails both tests.
     */
    public boolean isPrimaryType() { return isCf(); }

    public boolean isSecondaryType() { return isMb(); }

    public boolean isClashfinder() { return isCf(); }

    public boolean isMusicBrainz() { return isMb(); }

    /** Start and end fall on different days. */
    public boolean isMultiDay() {
        // Compares day keys, not instants, so a festival that starts at 20:00 and ends at 02:00
        // the next morning counts as multi-day.
        return event.getStart() != null && event.getEnd() != null
                && !DateFormatter.format(event.getStart()).equals(DateFormatter.format(event.getEnd()));
    }

    /** Today (by the day key of AppDatabase.getTodayKey) lies between start and end. */
    public boolean isRunning() {
        long today = AppDatabase.getTodayKey();
        // Both bounds are inclusive, so the festival counts as running on its first and its last
        // day.
        return event.getStart() != null && event.getEnd() != null
                && Long.parseLong(DateFormatter.format(event.getStart())) <= today
                && Long.parseLong(DateFormatter.format(event.getEnd())) >= today;
    }

    public boolean isUpcoming() {
        return event.getStart() != null && Long.parseLong(DateFormatter.format(event.getStart())) > AppDatabase.getTodayKey();
    }

    /** Start date, or start and end date when the festival lasts more than one day. */
    public String getDateText() {
        if (event.getStart() == null) return "";
        // A new formatter on each call, because SimpleDateFormat keeps state and is not
        // thread-safe; Locale.GERMANY fixes the output whatever the app language.
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
        String start = day.format(event.getStart());
        if (event.getEnd() == null || day.format(event.getEnd()).equals(start)) return start;
        // The start drops its year, giving the shape "dd.MM. - dd.MM.yyyy".
        return new SimpleDateFormat("dd.MM.", Locale.GERMANY).format(event.getStart()) + " - " + day.format(event.getEnd());
    }

    /** The live ticker follows the settings' live-notification switch (slot 5). */
    public boolean hasLiveTicker() {
        AppSettings settings = DatabaseProvider.getSettings();
        return settings.notificationPref.getBoolean(settings, AppSettings.properties[5]);
    }

    /** No setting or column of the app asks for a reminder without the live ticker. */
    public boolean hasReminder() { return false; }
}
