package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Stands in for androidx.sqlite's SQLiteStatement under the name the generated code uses. */
public class Statement extends PreparedQuery {
    public Statement(SQLiteDatabase sqlite, String sql) {
        super(sqlite, sql);
    }
}
