/*
 * Unchecked Android runtime exception that carries only a message.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class ThemeException extends AndroidRuntimeException
{
    public ThemeException(final String s) {
        super(s);
    }
}
