package unnamed;

import kotlin.jvm.functions.Function1;

/** EventQuery (event lists by kind, from a day key on) as the base of TimedQueryBlock. */
public class EventDayQuery implements Function1 {
    private final EventQuery query;

    public EventDayQuery(int kind, long since) {
        this.query = new EventQuery(kind, since);
    }

    public EventDayQuery(long since, EventDao dao, int kind) {
        this.query = new EventQuery(since, dao, kind);
    }

    @Override
    public Object invoke(Object connection) {
        return query.invoke(connection);
    }
}
