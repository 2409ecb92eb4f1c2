package unnamed;

import java.util.Map;

/**
 * Stands in for the Room runtime's InvalidationTracker: keeps the observed table names; nothing in
 * the app observes them.
 */
public class InvalidationTracker extends FileUtils {
    public final RoomDatabase database;
    public final String[] tableNames;

    /**
     * Both maps are ignored here, unlike in Room.
     */
    public InvalidationTracker(RoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }
}
