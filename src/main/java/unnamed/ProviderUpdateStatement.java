/*
 * Function run with a database connection: it prepares sql, binds the provider and the ids, and
 * executes the statement once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs AppDatabase.setProviderForIds' "UPDATE event SET Provider = ? WHERE Id IN (?,...)". */
public final class ProviderUpdateStatement implements Function1 {
    private final String sql;
    private final int provider;
    private final Integer[] ids;

    public ProviderUpdateStatement(String sql, int provider, Integer[] ids) {
        this.sql = sql;
        this.provider = provider;
        this.ids = ids;
    }

    @Override
    public Object invoke(Object connection) {
        // try-with-resources closes the statement even when binding or stepping throws.
        try (SQLiteStatement statement = ((Database) connection).prepare(sql)) {
            statement.bindLong(1, provider);
            // Ids bind from position 2 on, after the provider. For example, ids {4, 9} go to
            // positions 2 and 3, so sql needs ids.length + 1 placeholders.
            for (int i = 0; i < ids.length; i++) statement.bindLong(i + 2, ids[i]);
            statement.step();
        }
        return Unit.INSTANCE;
    }
}
