// DbQuery = kotlin Function1 (a one-argument block); apply is its invoke under another name.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface DbQuery extends Function1 {
    default Object apply(Object argument) {
        return invoke(argument);
    }
}
