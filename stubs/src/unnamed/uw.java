package unnamed;

import kotlin.jvm.functions.Function1;

/** Stands in for the Room runtime's DBUtil.performBlocking (short name used by the update job). */
public final class uw {
    public static Object p(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, block);
    }
}
