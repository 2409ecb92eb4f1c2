package unnamed;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimerTask;

/**
 * Timer task of the timeline's "now" line: starts the owner's work (moving the line) at most once
 * per minute of the day.
 */
public final class DailyRefreshTask extends TimerTask {

    /**
     * Minute of the day of the last launch. It is null until the first run, so the first run always
     * launches.
     */
    public Integer lastDay;
    public final TimelineFragment owner;

    public DailyRefreshTask(final TimelineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final CalendarDay currentDay = new CalendarDay(Objects.requireNonNull(Calendar.getInstance()));
        final int currentDayValue = currentDay.getDayOfYear();

        // Only the minute of the day is compared, so a run exactly one day after the last launch would
        // also be skipped.
        if (lastDay != null && currentDayValue == lastDay.intValue()) return;

        final TaskDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        final JobContext context = AppContext.defaultContext;
        final CoroutineBlock coroutine = new CoroutineBlock(owner, currentDay, null, 3);
        final RootContext rootContext = RootContext.instance;
        final JobContext merged = ContextMerger.merge(rootContext, context, true);

        // Fall back to the default dispatcher when the merged context has no interceptor.
        final TaskDispatcher dispatcher = DispatcherHolder.defaultDispatcher;
        final JobContext launchContext = merged != dispatcher && merged.get(ContinuationInterceptor.KEY) == null ? merged.plus(dispatcher) : merged;
        final LaunchedTask task = new StandaloneTask(launchContext, true);
        task.start(DispatcherKind.DEFAULT, task, coroutine);

        // Recorded only after start returns, so if launching throws, the next run tries again.
        lastDay = currentDay.getDayOfYear();
    }

}
