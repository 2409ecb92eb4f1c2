package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stands in for kotlin's Function1 as the generated query blocks implement it; each names its
 * invoke differently (execute, query, apply, g), and every name leads to the one it overrides.
 */
public interface DbQuery extends Function1 {
    @Override
    default Object invoke(Object connection) { return execute(connection); }

    default Object execute(Object connection) { return query(connection); }

    default Object query(Object connection) { return apply(connection); }

    default Object apply(Object connection) { return g(connection); }

    default Object g(Object connection) { throw new UnsupportedOperationException(); }
}
