package unnamed;

/** EventQuery2 (Clashfinder festival search) under the name its caller uses. */
public final class SortedEventSearchQuery implements DbQuery {
    private final EventQuery2 query;

    public SortedEventSearchQuery(long time, int quality, String text, Scheduler dao, int variant) {
        this.query = new EventQuery2(time, quality, text, dao, variant);
    }

    @Override
    public Object invoke(Object connection) {
        return query.apply(connection);
    }
}
