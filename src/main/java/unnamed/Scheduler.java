/*
 * Keeps one RoomDatabase reference under two field names, and both always point to the same
 * instance.
 */
package unnamed;

/** Base of the three DAOs: the database their statements run on (db, also named database). */
public class Scheduler {
    public final RoomDatabase db;
    public final RoomDatabase database;

    public Scheduler(RoomDatabase db) {
        this.db = db;
        this.database = db;
    }
}
