/*
 * Works in two phases: the constructor takes a snapshot and invoke restores it. It must therefore
 * be built before the downloads start and invoked only after they finish. Built any later, the
 * snapshot would already hold the server's values.
 */
package unnamed;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.dorvirel.festivalknifte.room.AppDatabase;

/**
 * The step after FestivalUpdateJob.updateAll's downloads. The server's rows carry its own Provider
 * codes and no Imported flag, so the upserts undo what the app set locally: archived own festivals
 * (1), followed Clashfinder (11) and MusicBrainz (21) festivals, imported ones. Those are read when
 * this step is made (before the downloads) and written back afterwards; then the time of the update
 * is stored (settings slot 0).
 */
public final class UpdateAllCallback implements Function0 {
    /** The id lists updateAll read before the downloads (festivals, stages, gigs, festivals). */
    public final Integer[] eventIds;
    public final Integer[] stageIds;
    public final Integer[] gigIds;
    public final Integer[] knownEventIds;
    private final Integer[] archived;
    private final Integer[] followedClashfinder;
    private final Integer[] followedMusicbrainz;
    private final Integer[] imported;

    public UpdateAllCallback(Integer[] eventIds, Integer[] stageIds, Integer[] gigIds, Integer[] knownEventIds) {
        this.eventIds = eventIds;
        this.stageIds = stageIds;
        this.gigIds = gigIds;
        this.knownEventIds = knownEventIds;
        // The first argument picks which flag is read and the second its value. Each pair matches
        // the code that invoke writes back.
        this.archived = FlagIdsQuery.read(0, 1);
        this.followedClashfinder = FlagIdsQuery.read(0, 11);
        this.followedMusicbrainz = FlagIdsQuery.read(0, 21);
        this.imported = FlagIdsQuery.read(1, 1);
    }

    @Override
    public Object invoke() {
        AppDatabase db = Globals.database;
        // Each list is written back with the same code it was read with, so every festival keeps
        // the flag it had before the upserts.
        db.setProviderForIds(archived, 1);
        db.setProviderForIds(followedClashfinder, 11);
        db.setProviderForIds(followedMusicbrainz, 21);
        db.setImportedForIds(imported);
        AppSettings settings = DatabaseProvider.getSettings();
        // Stored as epoch milliseconds from the device clock.
        settings.lastEventsUpdate.setValue(settings, AppSettings.properties[0], Calendar.getInstance().getTimeInMillis());
        return Unit.INSTANCE;
    }
}
