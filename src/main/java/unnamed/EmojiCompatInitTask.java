/*
 * Runs emoji-compat initialization inside a named trace section, and only when an EmojiCompat
 * instance already exists.
 */
package unnamed;

import android.os.Trace;

import java.lang.reflect.Method;

public final class EmojiCompatInitTask implements Runnable {
    public EmojiCompatInitTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // reading the field makes sure TraceCompat is initialized
            Method traceMethod = TraceCompat.traceMethod;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiCompat.instance != null) {
                EmojiCompat.get().init();
            }
        } finally {
            // Ending the section in finally keeps begin and end paired even if init throws.
            Trace.endSection();
        }
    }
}
