// Grab-bag name: kotlin Intrinsics helpers as the code calls them (equal = Intrinsics.areEqual), and
// the Room runtime's SQLiteStatementUtil.getColumnIndexOrThrow under the names the generated query
// classes use.
package unnamed;

public final class CursorUtil {
    public static boolean equal(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) return i;
        }
        for (int i = 0; i < count; i++) {
            if (("`" + name + "`").equals(statement.getColumnName(i))) return i;
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist.");
    }



    /** EventClearContinuation's name for AppUtils.refreshWidgets (the app's own call). */
    public static void refreshWidgets(android.content.Context context) {
        AppUtils.refreshWidgets(context);
    }
}
