/*
 * Immutable message whose one field, message, names the ProviderSource.
 */
package unnamed;

/** Asks the screen to show the hint of one source. */
public final class LoadEventsRequest {
    public final ProviderSource message;

    public LoadEventsRequest(ProviderSource message) {
        this.message = message;
    }
}
