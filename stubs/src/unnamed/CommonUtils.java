// Grab-bag name: ViewGroupUtils.suppressLayout (transition copy), okio's checkOffsetAndCount (okio
// copies) and androidx.sqlite's SQLite.execSQL (the Room-generated SchemaDelegate), as the code
// calls them.
package unnamed;

import android.view.ViewGroup;

public final class CommonUtils {
    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        // Calls the API 29 method directly, with no fallback for older versions as ViewGroupUtils
        // has.
        viewGroup.suppressLayout(suppress);
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static void execSql(Database connection, String sql) {
        try (SQLiteStatement statement = connection.prepare(sql)) {
            statement.step();
        }
    }
}
