package unnamed;

/** EventBus message: update the own festivals. */
public final class LoadEventsCommand {
}
