/*
 * Holds a flag, set once at class load, for devices on API level 27 or later, plus two mutable
 * static fields.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ApiCompat {
    public static final boolean isApi27OrLater = Build.VERSION.SDK_INT >= 27;
    public static Method cachedMethod;
    public static boolean reflectionEnabled;
}
