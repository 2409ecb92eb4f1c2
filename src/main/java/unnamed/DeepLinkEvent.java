/*
 * Carries one link path; because the message is sticky, a subscriber that registers later still
 * receives it.
 */
package unnamed;

/** Sticky EventBus message: a link path (from the install referrer) to open. */
public final class DeepLinkEvent {
    public final String path;

    public DeepLinkEvent(String path) {
        this.path = path;
    }
}
