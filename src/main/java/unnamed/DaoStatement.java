package unnamed;

/** DatabaseFunction (upserts, the gig_option insert, the Imported update) under AppDatabase's name. */
public class DaoStatement implements DbQuery {
    private final DatabaseFunction function;

    public DaoStatement(Object first, int kind, Object second) {
        this.function = new DatabaseFunction(first, kind, second);
    }

    @Override
    public Object invoke(Object connection) {
        return function.invoke(connection);
    }
}
