package unnamed;

/** EventBus message: update the MusicBrainz festivals. */
public final class LoadMusicBrainzCommand {
}
