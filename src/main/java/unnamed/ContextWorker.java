package unnamed;

import android.content.Context;

/** The same start-up run of the live tickers and the next alarm, as EventActivity names it. */
public final class ContextWorker extends StartupTask {
    public ContextWorker(Context context) {
        super(context);
    }
}
