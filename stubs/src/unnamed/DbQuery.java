// DbQuery = kotlin Function1 (a one-argument block). Its implementers name invoke differently
// (execute, query, apply), and each name leads on to the next until it reaches the one
// the implementer overrides.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface DbQuery extends Function1 {
    @Override
    default Object invoke(Object argument) {
        return execute(argument);
    }

    default Object execute(Object argument) {
        return query(argument);
    }

    default Object query(Object argument) {
        return apply(argument);
    }

    default Object apply(Object argument) {
        return invoke(argument);
    }
}
