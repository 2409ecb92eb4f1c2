package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** Stands in for androidx.sqlite's SQLiteConnection under the name the generated code uses. */
public class Database extends SQLiteConnection {
    public Database(SQLiteDatabase sqlite) {
        super(sqlite);
    }
}
