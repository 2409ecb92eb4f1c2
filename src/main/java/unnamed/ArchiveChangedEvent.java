package unnamed;

/** EventBus message: festivals moved into or out of the archive; the festival lists reload. */
public final class ArchiveChangedEvent {
}
