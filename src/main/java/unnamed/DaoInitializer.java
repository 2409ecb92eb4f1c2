/*
 * Supplies a DAO on demand: each instance is fixed to one kind at construction, and every invoke
 * builds a new DAO over the shared database.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds one DAO of AppDatabase_Impl on first use: 0 the event DAO, 1 the stage DAO, 2 the gig DAO. */
public final class DaoInitializer implements Function0 {
    private final RoomDatabase database;
    private final int kind;

    public DaoInitializer(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return new EventDao(database);
            case 1: return new StageDao(database);
            // Every kind other than 0 and 1 lands here, so a new DAO kind needs its own case above
            // default.
            default: return new GigDao(database);
        }
    }
}
