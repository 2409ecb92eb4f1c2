/*
 * Gathers the app's settings as delegates over one SharedPreferences file, each with a key and a
 * default. properties holds, by slot, the property references the delegates are called with.
 * Several fields are second references to the same delegate, so writing through either name
 * changes the same key. getViewMode shows the call pattern, while edit and getBaseUrl reach the
 * preferences directly.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, each slot one SharedPreferences value read and written through its delegate
 * with the matching entry of properties, e.g. settings.lastEventId.getValue(settings,
 * AppSettings.properties[4]). The second field name of a slot is the name other callers use.
 */
public final class AppSettings {
    /** Base URL of the festival-data server; empty means the app's own default URL. */
    public static final String KEY_BASE_URL = "festivalDataBaseUrl";

    /**
     * Slot order matters: callers index the array by number, such as 5 for notificationPref and 12
     * for viewMode, so inserting a name would shift every later slot.
     */
    public static final PropertyRef[] properties = new PropertyRef[18];
    /**
     * The same array object, not a copy, so a change to one is seen through the other.
     */
    public static final PropertyRef[] delegatedProperties = properties;

    static {
        String[] names = {"lastEventsUpdate", "lastClashfinderUpdate", "lastMusicbrainzUpdate", "lastActivity",
                "lastEventId", "notificationPref", "ringtonePref", "vibratePref", null, null, "clashfinderCore",
                "clashfinderQuality", "viewMode", "timelineMode", null, "showWhenLocked", "themePref", "languagePref"};
        // No code reads or writes slots 8, 9 and 14; they stay null.
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null) properties[i] = new PropertyRef(AppSettings.class, names[i], "get" + names[i] + "()");
        }
    }

    public final SharedPreferences preferences;
    public final SharedPreferences prefs;

    public final SettingDelegate<Long> lastEventsUpdate;
    public final SettingDelegate<Long> lastClashfinderUpdate;
    public final SettingDelegate<Long> lastUpdateProvider11;
    public final SettingDelegate<Long> lastMusicbrainzUpdate;
    public final SettingDelegate<Long> lastUpdateProvider21;
    /** Class name of the screen shown last (EventActivity.SCREEN_CLASS_NAME reopens the event). */
    public final SettingDelegate<String> lastActivity;
    public final SettingDelegate<String> storedEvent;
    public final SettingDelegate<Integer> lastEventId;
    /** The live notification switch. */
    public final SettingDelegate<Boolean> notificationPref;
    /** Ringtone URI string, "" for none. */
    public final SettingDelegate<String> ringtonePref;
    public final SettingDelegate<String> ringtoneSetting;
    public final SettingDelegate<Boolean> vibratePref;
    public final SettingDelegate<Boolean> vibrationSetting;
    /** Clashfinder list: only festivals with CoreStatus > 0. */
    public final SettingDelegate<Boolean> clashfinderCore;
    public final SettingDelegate<Boolean> hideOldSetting;
    /** Clashfinder list: highest Quality shown, 1 to 10. */
    public final SettingDelegate<Integer> clashfinderQuality;
    public final SettingDelegate<Integer> sortingSetting;
    public final SettingDelegate<Integer> viewMode;
    public final SettingDelegate<Integer> timelineMode;
    public final SettingDelegate<Boolean> showWhenLocked;
    public final SettingDelegate<Boolean> showWhenLockedPref;
    /** 1 light, 2 dark, anything else follows the system. */
    public final SettingDelegate<Integer> themePref;
    public final SettingDelegate<Integer> startup;
    /** Language tag ("en", "de"), "" follows the system. */
    public final SettingDelegate<String> languagePref;
    public final SettingDelegate<String> notifications;

    public AppSettings(Context context) {
        // packageName_preferences in private mode is the file name Android's default shared
        // preferences use, so a preference screen built on them reads the same values.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        prefs = preferences;
        // Every update time starts at 0, so on a fresh install nothing appears ever to have been
        // updated.
        lastEventsUpdate = new SettingDelegate<>(preferences, "lastEventsUpdate", 0L);
        lastClashfinderUpdate = new SettingDelegate<>(preferences, "lastClashfinderUpdate", 0L);
        // Provider 11 shares the Clashfinder update time and provider 21 shares the MusicBrainz
        // one, through the same delegate objects.
        lastUpdateProvider11 = lastClashfinderUpdate;
        lastMusicbrainzUpdate = new SettingDelegate<>(preferences, "lastMusicbrainzUpdate", 0L);
        lastUpdateProvider21 = lastMusicbrainzUpdate;
        lastActivity = new SettingDelegate<>(preferences, "lastActivity", "");
        storedEvent = lastActivity;
        lastEventId = new SettingDelegate<>(preferences, "lastEventId", 0);
        notificationPref = new SettingDelegate<>(preferences, "notificationPref", false);
        ringtonePref = new SettingDelegate<>(preferences, "ringtonePref", "");
        ringtoneSetting = ringtonePref;
        vibratePref = new SettingDelegate<>(preferences, "vibratePref", false);
        vibrationSetting = vibratePref;
        clashfinderCore = new SettingDelegate<>(preferences, "clashfinderCore", false);
        // hideOldSetting reads and writes the clashfinderCore key, and sortingSetting below
        // likewise is the clashfinderQuality delegate.
        hideOldSetting = clashfinderCore;
        // The default of 10 is the top of the 1 to 10 range, so at first every quality is shown.
        clashfinderQuality = new SettingDelegate<>(preferences, "clashfinderQuality", 10);
        sortingSetting = clashfinderQuality;
        viewMode = new SettingDelegate<>(preferences, "viewMode", 0);
        timelineMode = new SettingDelegate<>(preferences, "timelineMode", 0);
        showWhenLocked = new SettingDelegate<>(preferences, "showWhenLocked", false);
        showWhenLockedPref = showWhenLocked;
        themePref = new SettingDelegate<>(preferences, "themePref", 0);
        // startup is the themePref delegate and notifications is the languagePref delegate, so
        // each pair shares one key.
        startup = themePref;
        languagePref = new SettingDelegate<>(preferences, "languagePref", "");
        notifications = languagePref;
    }

    public int getViewMode() {
        // Slot 12 of properties is the viewMode entry.
        return viewMode.getValue(this, properties[12]);
    }

    public SharedPreferences.Editor edit() {
        // Changes made through the returned editor take effect only after apply or commit.
        return preferences.edit();
    }

    /** The festival-data base URL set under KEY_BASE_URL, "" when none is set. */
    public String getBaseUrl() {
        return preferences.getString(KEY_BASE_URL, "");
    }
}
