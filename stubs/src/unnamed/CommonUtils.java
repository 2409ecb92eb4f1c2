package unnamed;

/** Stands in for androidx.sqlite's SQLite.execSQL(connection, sql). */
public final class CommonUtils {
    public static void execSql(Database connection, String sql) {
        try (Statement statement = connection.prepare(sql)) {
            statement.step();
        }
    }
}
