/*
 * Adapts an Android SQLiteProgram to the SqlStatement interface. Each bind call and close is
 * forwarded to the wrapped program, with the same 1-based parameter index.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

public class SQLiteProgramBinder implements SqlStatement {

    public final SQLiteProgram program;

    public SQLiteProgramBinder(final SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public final void bindBlob(final int index, final byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public final void bindNull(final int index) {
        program.bindNull(index);
    }

    @Override
    public final void bindDouble(final int index, final double value) {
        program.bindDouble(index, value);
    }

    @Override
    public final void close() {
        program.close();
    }

    @Override
    public final void bindLong(final int index, final long value) {
        program.bindLong(index, value);
    }

    /**
     * Requires the wrapped program to be a SQLiteStatement. Any other SQLiteProgram makes this
     * cast throw ClassCastException.
     */
    @Override
    public final void execute() {
        ((SQLiteStatement) program).execute();
    }

    @Override
    public final void bindString(final int index, final String value) {
        this.program.bindString(index, value);
    }

}
