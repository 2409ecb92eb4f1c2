package unnamed;

/**
 * Stands in for the Room runtime's SQLiteStatementUtil.getColumnIndexOrThrow under the names the
 * generated code uses, and for kotlin's Intrinsics helpers.
 */
public final class CursorUtil {
    public static int getColumnIndexOrThrow(if0 statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) return i;
        }
        for (int i = 0; i < count; i++) {
            if (("`" + name + "`").equals(statement.getColumnName(i))) return i;
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist.");
    }

    public static int k(if0 statement, String name) { return getColumnIndexOrThrow(statement, name); }

    public static int getColumnIndex(if0 statement, String name) { return getColumnIndexOrThrow(statement, name); }

    public static int columnIndex(if0 statement, String name) { return getColumnIndexOrThrow(statement, name); }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
