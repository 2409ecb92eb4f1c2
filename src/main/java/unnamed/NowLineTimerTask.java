/*
 * Runs on the Timer's thread, so it only decides whether to act. The work is handed to a coroutine
 * on the main dispatcher, started through StandaloneCoroutine. CoroutineBlock receives the owner
 * and the time read here, so the launched work and the minute check use the same instant.
 */
package unnamed;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimerTask;

/**
 * Timer task of the timeline's "now" line: starts the owner's work (moving the line) at most once
 * per minute of the day.
 */
public final class NowLineTimerTask extends TimerTask {

    /**
     * Minute of the day of the last launch. It is null until the first run, so the first run always
     * launches.
     */
    public Integer lastMinute;
    public final TimelineFragment owner;

    public NowLineTimerTask(final TimelineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // One Calendar snapshot serves both the minute check and the coroutine, so they agree even
        // if the minute turns during the run.
        final CalendarDay now = new CalendarDay(Objects.requireNonNull(Calendar.getInstance()));
        final int currentMinute = now.toMinutes();

        // Only the minute of the day is compared, so a run exactly one day after the last launch would
        // also be skipped.
        if (lastMinute != null && currentMinute == lastMinute.intValue()) return;

        // Main is the requested dispatcher, so the owner's work runs on the UI thread.
        final CoroutineContext context = Dispatchers.Main;
        final CoroutineBlock coroutine = new CoroutineBlock(owner, now, null, 3);
        final EmptyCoroutineContext rootContext = EmptyCoroutineContext.INSTANCE;
        // Merging into the empty root context leaves just the Main dispatcher.
        final CoroutineContext merged = CoroutineContextKt.foldCopies(rootContext, context, true);

        // Fall back to the default dispatcher when the merged context has no interceptor.
        final CoroutineDispatcher dispatcher = Dispatchers.Default;
        // Main is itself a continuation interceptor, so the Default fallback does not apply to
        // this context.
        final CoroutineContext launchContext = merged != dispatcher && merged.get(ContinuationInterceptor.KEY) == null ? merged.plus(dispatcher) : merged;
        // The true flag makes the coroutine active when it is created.
        final AbstractCoroutine task = new StandaloneCoroutine(launchContext, true);
        // DEFAULT dispatches the block to Main instead of running it here, so run returns without
        // waiting for it.
        task.start(CoroutineStart.DEFAULT, task, coroutine);

        // Recorded only after start returns, so if launching throws, the next run tries again.
        lastMinute = now.toMinutes();
    }

}
