package unnamed;

import android.content.Context;

/** The start-up run of the live tickers and the next alarm (MainActivity). */
public class StartupTask extends AlarmTask {
    public StartupTask(Context context) {
        super(context);
    }
}
