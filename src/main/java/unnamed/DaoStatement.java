package unnamed;

import kotlin.jvm.functions.Function1;

/** DatabaseFunction (upserts, the gig_option insert, the Imported update) as the base of UpsertBlock. */
public class DaoStatement implements Function1 {
    private final DatabaseFunction function;

    public DaoStatement(Object first, int kind, Object second) {
        this.function = new DatabaseFunction(first, kind, second);
    }

    @Override
    public Object invoke(Object connection) {
        return function.invoke(connection);
    }
}
