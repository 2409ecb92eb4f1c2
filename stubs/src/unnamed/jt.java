package unnamed;

/** Stands in for kotlin's Function1 (short name of DbQuery); g is its invoke. */
public interface jt extends DbQuery {
    Object g(Object argument);

    @Override
    default Object apply(Object argument) {
        return g(argument);
    }
}
