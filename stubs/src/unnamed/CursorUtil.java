// The Room runtime's SQLiteStatementUtil.getColumnIndexOrThrow under the name the generated query
// classes use.
package unnamed;

public final class CursorUtil {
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


}
