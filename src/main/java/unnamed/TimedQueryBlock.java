package unnamed;

/** EventQuery under the name the update job uses. */
public final class TimedQueryBlock extends EventDayQuery {
    public TimedQueryBlock(int kind, long since) {
        super(kind, since);
    }

    public TimedQueryBlock(long since, EventDao dao, int kind) {
        super(since, dao, kind);
    }
}
