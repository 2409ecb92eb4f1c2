/*
 * Runs one SQL read on the given connection, chosen by kind. readLong returns the first column of
 * the first row, and readIds collects the first column of every row.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

/**
 * Reads for the update job by kind. Last-modified values (Long, null for none): 2 own festivals
 * (providers 0 and 1), 3 followed MusicBrainz (21), 7 followed Clashfinder (11), 9 gigs, 11
 * stages. Id lists (Integer[]): 4 gigs, 5 and 8 festivals, 6 stages.
 */
public class EventIdsQuery implements Function1 {
    private final int kind;

    public EventIdsQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        Database database = (Database) connection;
        // Any kind not listed, such as 5 or 8, falls through to default and reads all festival
        // ids.
        switch (kind) {
            case 2: return readLong(database, "SELECT MAX(Modified) FROM event WHERE Provider = 0 OR Provider = 1");
            case 3: return readLong(database, "SELECT MAX(Modified) FROM event WHERE Provider = 21");
            case 7: return readLong(database, "SELECT MAX(Modified) FROM event WHERE Provider = 11");
            case 9: return readLong(database, "SELECT MAX(Modified) FROM gig");
            case 11: return readLong(database, "SELECT MAX(Modified) FROM stage");
            case 4: return readIds(database, "SELECT Id FROM gig");
            case 6: return readIds(database, "SELECT Id FROM stage");
            default: return readIds(database, "SELECT Id FROM event");
        }
    }

    private static Long readLong(Database database, String sql) {
        // try-with-resources closes the statement even when a read throws.
        try (SQLiteStatement statement = database.prepare(sql)) {
            // MAX over an empty table yields one row holding NULL, which becomes null here;
            // getting no row at all also gives null.
            return statement.step() && !statement.isNull(0) ? statement.getLong(0) : null;
        }
    }

    private static Integer[] readIds(Database database, String sql) {
        ArrayList<Integer> ids = new ArrayList<>();
        try (SQLiteStatement statement = database.prepare(sql)) {
            while (statement.step()) ids.add((int) statement.getLong(0));
        }
        return ids.toArray(new Integer[0]);
    }
}
