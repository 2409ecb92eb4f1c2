/*
 * Captures a festival's Provider code in the constructor; apply writes that code back and marks
 * the festival imported. Construct it before the download and call apply after, or the server's
 * code would be kept.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.EventHolder;
import net.dorvirel.festivalknifte.room.AppDatabase;

/**
 * What the one-festival downloads keep: the Provider code the festival had before (the server's
 * row carries its own), and the festival counts as imported afterwards.
 */
final class FestivalImport {
    private final int id;
    private final Integer provider;

    /** Reads the festival's code now, before the download. */
    FestivalImport(int id) {
        this.id = id;
        EventHolder before = Globals.database.findById(id);
        // Null when no festival has this id yet; apply then only marks it imported.
        this.provider = before != null ? before.getEvent().getProvider() : null;
    }

    void apply() {
        AppDatabase db = Globals.database;
        Integer[] ids = new Integer[]{id};
        if (provider != null) {
            db.setProviderForIds(ids, provider);
        }
        db.setImportedForIds(ids);
    }
}
