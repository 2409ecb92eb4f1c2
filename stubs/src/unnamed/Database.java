package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Stands in for androidx.sqlite's SQLiteConnection: prepares statements on the platform database. */
public class Database {
    public final SQLiteDatabase sqlite;

    public Database(SQLiteDatabase sqlite) {
        this.sqlite = sqlite;
    }

    public SQLiteStatement prepare(String sql) {
        return new SQLiteStatement(sqlite, sql);
    }
}
