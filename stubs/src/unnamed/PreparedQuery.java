package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Stands in for androidx.sqlite's SQLiteStatement under the name the generated code uses. */
public class PreparedQuery extends QueryCursor {
    public PreparedQuery(SQLiteDatabase sqlite, String sql) {
        super(sqlite, sql);
    }
}
