package unnamed;

/** EventLoader (one event by short name; kind 0 own, 1 MusicBrainz, 2 Clashfinder) under AppDatabase's name. */
public final class EventTextQuery implements DbQuery {
    private final EventLoader query;

    public EventTextQuery(String shortName, Scheduler dao, int kind) {
        this.query = new EventLoader(shortName, dao, kind);
    }

    @Override
    public Object invoke(Object connection) {
        return query.apply(connection);
    }
}
