/*
 * Static state only; loading the class runs the initializer below once.
 */
package unnamed;

import java.util.Locale;

public abstract class PseudoLocales {
    public static final int a;

    static {
        // The constant is always 0; the locales below are built and discarded.
        a = 0;
        // pseudo-locales
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
