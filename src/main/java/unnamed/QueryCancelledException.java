/*
 * Cancellation exception carrying a scope in a transient field, which Java serialization leaves
 * out.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class QueryCancelledException extends CancellationException {
    public final transient Scope scope;

    public QueryCancelledException(String message, ActiveScope scope) {
        super(message);
        this.scope = scope;
    }
}
