package unnamed;

import kotlin.jvm.functions.Function1;

/** ClashfinderSearchQuery (Clashfinder festival search) under the name its caller uses. */
public final class SortedEventSearchQuery implements Function1 {
    private final ClashfinderSearchQuery query;

    public SortedEventSearchQuery(long time, int quality, String text, Scheduler dao, int variant) {
        this.query = new ClashfinderSearchQuery(time, quality, text, dao, variant);
    }

    @Override
    public Object invoke(Object connection) {
        return query.invoke(connection);
    }
}
