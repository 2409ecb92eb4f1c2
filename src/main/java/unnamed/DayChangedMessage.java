package unnamed;

/** EventBus message: the user's marks on the gigs of a day changed. */
public final class DayChangedMessage {
}
