/*
 * Reads the ids of festivals matching one column value. read hands a query object to
 * DBUtil.performBlocking, which calls invoke with the connection. invoke picks the SQL by kind,
 * binds value as the only parameter and collects the first column of every row.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

/** Ids of the festivals whose Provider code (kind 0) or Imported value (kind 1) is the given value. */
public final class FlagIdsQuery implements Function1 {
    private final int kind;
    private final int value;

    public FlagIdsQuery(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object connection) {
        String sql = kind == 0 ? "SELECT Id FROM event WHERE Provider = ?" : "SELECT Id FROM event WHERE Imported = ?";
        ArrayList<Integer> ids = new ArrayList<>();
        // try-with-resources closes the statement even when stepping throws. Any kind other than 0
        // queries Imported.
        try (SQLiteStatement statement = ((Database) connection).prepare(sql)) {
            statement.bindLong(1, value);
            while (statement.step()) {
                ids.add((int) statement.getLong(0));
            }
        }
        // Returns an empty array, not null, when no row matches.
        return ids.toArray(new Integer[0]);
    }

    /** Runs the query on the app's database. */
    public static Integer[] read(int kind, int value) {
        return (Integer[]) DBUtil.performBlocking(Globals.database.getEventDao().database, true, false, new FlagIdsQuery(kind, value));
    }
}
