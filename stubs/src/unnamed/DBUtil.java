package unnamed;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;

/**
 * Stands in for the Room runtime's DBUtil.performBlocking: runs one query block on a connection,
 * inside a transaction when asked to.
 */
public final class DBUtil {
    /**
     * readOnly is never read, whereas Room uses it to pick a reader or writer connection.
     */
    public static Object performBlocking(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1 block) {
        SQLiteDatabase sqlite = db.getSqliteDatabase();
        Database connection = new Database(sqlite);
        if (!inTransaction) {
            return block.invoke(connection);
        }
        sqlite.beginTransaction();
        try {
            Object result = block.invoke(connection);
            sqlite.setTransactionSuccessful();
            return result;
        } finally {
            sqlite.endTransaction();
        }
    }
}
