package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stands in for androidx.sqlite's SQLiteConnection (short name): prepares statements on the
 * platform database.
 */
public class gf0 {
    public final SQLiteDatabase sqlite;

    public gf0(SQLiteDatabase sqlite) {
        this.sqlite = sqlite;
    }

    public Statement prepare(String sql) {
        return new Statement(sqlite, sql);
    }

    public Statement V(String sql) {
        return prepare(sql);
    }

    public Statement query(String sql) {
        return prepare(sql);
    }
}
