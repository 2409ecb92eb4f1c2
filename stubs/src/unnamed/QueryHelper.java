package unnamed;

import kotlin.jvm.functions.Function1;

/** Stands in for the Room runtime's DBUtil.performBlocking under the names the callers use. */
public final class QueryHelper {
    public static Object performBlocking(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, block);
    }

    public static Object runQuery(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, block);
    }

    public static Object runInTransaction(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, block);
    }
}
