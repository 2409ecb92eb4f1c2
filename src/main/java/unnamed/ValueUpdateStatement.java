/*
 * Prepares one UPDATE picked by kind, binds the value and the row id, steps it once and closes the
 * statement. Each invoke call therefore does exactly one write on the connection it is given,
 * which must be a Database.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes one value into one row by kind: 0 event.HighlightCount, 1 event.Provider (the archive and
 * follow code), 2 gig_option.Hidden, 3 gig_option.Highlighted.
 */
public final class ValueUpdateStatement implements Function1 {
    private final Integer value;
    private final int id;
    private final int kind;

    public ValueUpdateStatement(Integer value, int id, int kind) {
        this.value = value;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        String sql;
        switch (kind) {
            case 0: sql = "UPDATE event SET HighlightCount = ? WHERE Id = ?"; break;
            case 1: sql = "UPDATE event SET Provider = ? WHERE Id = ?"; break;
            case 2: sql = "UPDATE gig_option SET Hidden = ? WHERE Id = ?"; break;
            // Any kind other than 0, 1 or 2 lands here, so an out-of-range kind writes
            // gig_option.Highlighted instead of failing.
            default: sql = "UPDATE gig_option SET Highlighted = ? WHERE Id = ?"; break;
        }
        try (SQLiteStatement statement = ((Database) connection).prepare(sql)) {
            // A null value is written as SQL NULL; otherwise the Integer is unboxed and widened to
            // long.
            if (value == null) statement.bindNull(1);
            else statement.bindLong(1, value);
            statement.bindLong(2, id);
            statement.step();
        }
        return Unit.INSTANCE;
    }
}
