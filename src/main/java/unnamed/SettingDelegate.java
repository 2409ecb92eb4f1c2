/*
 * Adds a type parameter over Delegate. getValue casts the stored value to T without checking it.
 * setValue ignores the owner and the property and passes the value straight to put.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/** One AppSettings slot, typed: read with getValue, written with setValue (kotlin delegate style). */
public class SettingDelegate<T> extends Delegate {
    public SettingDelegate(SharedPreferences preferences, String key, T defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue(Object thisRef, KProperty property) {
        return (T) super.getValue(thisRef, property);
    }

    public void setValue(Object thisRef, KProperty property, T value) {
        put(value);
    }
}
