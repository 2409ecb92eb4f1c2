package unnamed;

import kotlin.jvm.functions.Function1;

/** GigListQuery (visible gigs of one stage on one day) under the name its caller uses. */
public final class StageGigsQuery implements Function1 {
    private final GigListQuery query;

    public StageGigsQuery(int eventId, int stageId, long day, Scheduler dao) {
        this.query = new GigListQuery(eventId, stageId, day, null);
    }

    @Override
    public Object invoke(Object connection) {
        return query.invoke(connection);
    }
}
