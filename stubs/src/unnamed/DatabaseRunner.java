package unnamed;

import kotlin.jvm.functions.Function1;

/** Stands in for the Room runtime's DBUtil.performBlocking (name used by the widget). */
public final class DatabaseRunner {
    public static Object run(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, block);
    }
}
