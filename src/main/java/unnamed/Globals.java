package unnamed;

import net.dorvirel.festivalknifte.room.AppDatabase;

/** Process-wide objects; database is DatabaseProvider's. */
public final class Globals {
    public static AppDatabase database = DatabaseProvider.getDatabase();
}
