package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Stands in for androidx.sqlite's SQLiteStatement under the name the generated code uses. */
public class QueryCursor extends SQLiteStatement {
    public QueryCursor(SQLiteDatabase sqlite, String sql) {
        super(sqlite, sql);
    }
}
