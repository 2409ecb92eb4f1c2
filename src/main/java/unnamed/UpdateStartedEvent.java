package unnamed;

/** EventBus message: an update has started. */
public final class UpdateStartedEvent {
}
