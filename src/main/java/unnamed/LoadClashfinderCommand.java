package unnamed;

/** EventBus message: update the Clashfinder festivals. */
public final class LoadClashfinderCommand {
}
