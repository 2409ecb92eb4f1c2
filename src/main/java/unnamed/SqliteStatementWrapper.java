/*
 * Wraps an SQLiteStatement as an SqlStatement, handing it to the base binder and keeping its own
 * reference to it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SQLiteProgramBinder implements SqlStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }
}
