package unnamed;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import java.util.ArrayList;

/**
 * Stands in for androidx.sqlite's SQLiteStatement: binds 1-based parameters, steps
 * through rows and reads columns. A SELECT or PRAGMA runs as a cursor on the first step or column
 * lookup; any other statement runs once on step, which then returns false.
 */
public class SQLiteStatement implements AutoCloseable {
    private final SQLiteDatabase sqlite;
    private final String sql;
    private final ArrayList<Object> args = new ArrayList<>();
    private Cursor cursor;

    public SQLiteStatement(SQLiteDatabase sqlite, String sql) {
        this.sqlite = sqlite;
        this.sql = sql;
    }

    private void bind(int index, Object value) {
        while (args.size() < index) args.add(null);
        args.set(index - 1, value);
    }

    public void bindLong(int index, long value) { bind(index, value); }

    public void bindDouble(int index, double value) { bind(index, value); }

    public void bindText(int index, String value) { bind(index, value); }

    public void bindNull(int index) { bind(index, null); }

    public void bindBoolean(int index, boolean value) { bind(index, value ? 1L : 0L); }

    /**
     * Only Long, Double, String and null reach here, as this stub has no blob binding; androidx's
     * statement also binds byte arrays.
     */
    private static void bindAll(SQLiteProgram program, ArrayList<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) program.bindNull(i + 1);
            else if (value instanceof Long) program.bindLong(i + 1, (Long) value);
            else if (value instanceof Double) program.bindDouble(i + 1, (Double) value);
            else program.bindString(i + 1, (String) value);
        }
    }

    private boolean isQuery() {
        int type = DatabaseUtils.getSqlStatementType(sql);
        return type == DatabaseUtils.STATEMENT_SELECT || type == DatabaseUtils.STATEMENT_PRAGMA;
    }

    private Cursor cursor() {
        if (cursor == null) {
            cursor = sqlite.rawQueryWithFactory((db, driver, table, query) -> {
                bindAll(query, args);
                return new android.database.sqlite.SQLiteCursor(driver, table, query);
            }, sql, null, null);
        }
        return cursor;
    }

    public boolean step() {
        if (isQuery()) return cursor().moveToNext();
        try (android.database.sqlite.SQLiteStatement statement = sqlite.compileStatement(sql)) {
            bindAll(statement, args);
            statement.execute();
        }
        return false;
    }

    public int getColumnCount() { return cursor().getColumnCount(); }

    public String getColumnName(int index) { return cursor().getColumnName(index); }

    public boolean isNull(int index) { return cursor.isNull(index); }

    public long getLong(int index) { return cursor.getLong(index); }

    public double getDouble(int index) { return cursor.getDouble(index); }

    public String getText(int index) { return cursor.getString(index); }

    public boolean getBoolean(int index) { return getLong(index) != 0; }

    public void reset() {
        if (cursor != null) cursor.close();
        cursor = null;
    }

    @Override
    public void close() {
        if (cursor != null) cursor.close();
    }

    /** The first column as a boolean (SchemaDelegate reads a one-row PRAGMA). */
    public boolean readBoolean() { return getBoolean(0); }
}
