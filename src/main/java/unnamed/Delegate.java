/*
 * Holds either an InboxStyle's lines or one SharedPreferences entry. The typed getters and setters
 * all go through getValue and put, which choose the preference type from the runtime class of the
 * default or of the new value.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * A class the shrinker merged, told apart by its first constructor argument: 22 is the live
 * ticker's NotificationCompat.InboxStyle, whose lines AlarmNotificationWorker adds and reads
 * (its settings delegates carry this name too).
 */
public class Delegate {
    public final int kind;
    public Object lines;

    /**
     * The boolean argument is never read; kind alone tells the variants apart.
     */
    public Delegate(int kind, boolean unused) {
        this.kind = kind;
    }

    // The settings delegate (see SettingDelegate): one SharedPreferences value with its default.
    private SharedPreferences preferences;
    private String key;
    private Object defaultValue;

    public Delegate(SharedPreferences preferences, String key, Object defaultValue) {
        // Settings delegates always take kind 0.
        this(0, false);
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object getValue(Object thisRef, KProperty property) {
        // The default's class decides how the key is read: a Long default uses getLong, an Integer
        // getInt, a Boolean getBoolean, and anything else, including a null default, is read as a
        // String.
        if (defaultValue instanceof Long) return preferences.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Integer) return preferences.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return preferences.getBoolean(key, (Boolean) defaultValue);
        return preferences.getString(key, (String) defaultValue);
    }

    protected void put(Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // These branches mirror getValue, so a key must always be written with the same type as
        // its default, or the typed getter's cast fails on read.
        if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, (String) value);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting success.
        editor.apply();
    }

    public boolean getBoolean(Object thisRef, KProperty property) { return (Boolean) getValue(thisRef, property); }

    public int getInt(Object thisRef, KProperty property) { return (Integer) getValue(thisRef, property); }

    public long getLong(Object thisRef, KProperty property) { return (Long) getValue(thisRef, property); }

    public String getString(Object thisRef, KProperty property) { return (String) getValue(thisRef, property); }

    public void setBoolean(Object thisRef, KProperty property, boolean value) { put(value); }

    public void setInt(Object thisRef, KProperty property, int value) { put(value); }

    public void setLong(Object thisRef, KProperty property, long value) { put(value); }

    public void setString(Object thisRef, KProperty property, String value) { put(value); }
}
