package unnamed;

import kotlin.jvm.functions.Function1;

/** GigQuery (event, gig, option and stage reads by one id) under another name its callers use. */
public final class DaoCall implements Function1 {
    private final GigQuery query;

    public DaoCall(int key, int kind) {
        this.query = new GigQuery(key, kind);
    }

    public DaoCall(int key, int kind, Object dao) {
        this(key, kind);
    }

    @Override
    public Object invoke(Object connection) {
        return query.invoke(connection);
    }
}
