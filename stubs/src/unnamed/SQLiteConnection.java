package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stands in for androidx.sqlite's SQLiteConnection: prepares statements on the
 * platform database.
 */
public class SQLiteConnection {
    public final SQLiteDatabase sqlite;

    public SQLiteConnection(SQLiteDatabase sqlite) {
        this.sqlite = sqlite;
    }

    public Statement prepare(String sql) {
        return new Statement(sqlite, sql);
    }

    public Statement query(String sql) {
        return prepare(sql);
    }
}
