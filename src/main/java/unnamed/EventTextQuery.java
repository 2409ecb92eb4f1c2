package unnamed;

import kotlin.jvm.functions.Function1;

/** EventLoader (one event by short name; kind 0 own, 1 MusicBrainz, 2 Clashfinder) under AppDatabase's name. */
public final class EventTextQuery implements Function1 {
    private final EventLoader query;

    public EventTextQuery(String shortName, Scheduler dao, int kind) {
        this.query = new EventLoader(shortName, dao, kind);
    }

    @Override
    public Object invoke(Object connection) {
        return query.invoke(connection);
    }
}
