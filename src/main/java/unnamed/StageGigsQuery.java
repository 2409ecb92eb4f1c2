package unnamed;

/** GigListQuery (visible gigs of one stage on one day) under the name its caller uses. */
public final class StageGigsQuery implements DbQuery {
    private final GigListQuery query;

    public StageGigsQuery(int eventId, int stageId, long day, Scheduler dao) {
        this.query = new GigListQuery(eventId, stageId, day, null);
    }

    @Override
    public Object invoke(Object connection) {
        return query.apply(connection);
    }
}
