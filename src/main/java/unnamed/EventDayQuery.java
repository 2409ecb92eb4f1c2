package unnamed;

import kotlin.jvm.functions.Function1;

/** EventQuery (event lists by kind, from a day key on) under the name its callers use. */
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
