package unnamed;

/** EventBus message: edit mode was switched, so the festival screen's lists reload. */
public final class BandsUpdatedEvent {
}
