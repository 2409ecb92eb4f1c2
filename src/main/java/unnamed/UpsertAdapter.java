/*
 * Builds an INSERT and a key-matched UPDATE from the table name and column list. Entities go
 * through them one at a time: the insert is tried first, and a constraint failure turns it into an
 * update of the same row. Subclasses supply values, which must return one value per column in
 * column order, key first.
 */
package unnamed;

import android.database.sqlite.SQLiteConstraintException;

/**
 * Room's EntityUpsertAdapter for one table: inserts each entity, and where its key already exists
 * updates that row instead. Also binds an entity to an INSERT of all its columns (bind).
 */
public abstract class UpsertAdapter {
    private final String table;
    private final String[] columns;

    /** The key column first, then the others, in the order values returns them. */
    public UpsertAdapter(String table, String... columns) {
        this.table = table;
        this.columns = columns;
    }

    public abstract Object[] values(Object entity);

    /**
     * Maps Java values onto SQLite types: booleans become 1 or 0, Float and Double become REAL,
     * and other numbers become INTEGER. Any other value must be a String.
     */
    private static void bindValue(SQLiteStatement statement, int index, Object value) {
        if (value == null) statement.bindNull(index);
        else if (value instanceof Boolean) statement.bindLong(index, (Boolean) value ? 1 : 0);
        else if (value instanceof Float || value instanceof Double) statement.bindDouble(index, ((Number) value).doubleValue());
        else if (value instanceof Number) statement.bindLong(index, ((Number) value).longValue());
        else statement.bindText(index, (String) value);
    }

    public void bind(SQLiteStatement statement, Object entity) {
        Object[] values = values(entity);
        // Bind indexes start at 1, so values[0] fills the first placeholder.
        for (int i = 0; i < values.length; i++) bindValue(statement, i + 1, values[i]);
    }

    /** Row ids of the inserted rows, -1 for the updated ones. */
    public Long[] applyAll(Database connection, Object[] entities) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        StringBuilder sets = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            // Example: columns Id, Name, Color give names `Id`,`Name`,`Color`, marks ?,?,? and
            // sets `Name` = ?,`Color` = ?. The key is left out of sets.
            names.append(i == 0 ? "" : ",").append('`').append(columns[i]).append('`');
            marks.append(i == 0 ? "?" : ",?");
            if (i > 0) sets.append(i == 1 ? "" : ",").append('`').append(columns[i]).append("` = ?");
        }
        String insert = "INSERT INTO `" + table + "` (" + names + ") VALUES (" + marks + ")";
        String update = "UPDATE `" + table + "` SET " + sets + " WHERE `" + columns[0] + "` = ?";
        Long[] ids = new Long[entities.length];
        for (int e = 0; e < entities.length; e++) {
            Object[] values = values(entities[e]);
            // try-with-resources closes the insert statement before the catch runs, so the update
            // never overlaps it.
            try (SQLiteStatement statement = connection.prepare(insert)) {
                bind(statement, entities[e]);
                statement.step();
                // last_insert_rowid on the same connection returns the id of the row just
                // inserted.
                try (SQLiteStatement rowId = connection.prepare("SELECT last_insert_rowid()")) {
                    rowId.step();
                    ids[e] = rowId.getLong(0);
                }
            } catch (SQLiteConstraintException duplicate) {
                try (SQLiteStatement statement = connection.prepare(update)) {
                    // The non-key values fill the SET placeholders 1 to n−1, and the key goes last
                    // into WHERE. With three columns that means indexes 1 and 2, then 3.
                    for (int i = 1; i < values.length; i++) bindValue(statement, i, values[i]);
                    bindValue(statement, values.length, values[0]);
                    statement.step();
                }
                // Updated rows report -1, since no new row id is created for them.
                ids[e] = -1L;
            }
        }
        return ids;
    }
}
