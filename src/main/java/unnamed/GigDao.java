/*
 * Turns gig and gig-option models into upsert rows and runs blocking gig queries against the db
 * handed to the Scheduler base. Each UpsertAdapter pairs a table, its key column and a column list
 * with a values method. That method's array must match the list position by position, with Id
 * first. A gig's day and times are converted to a day key and an hhmm form before binding. The
 * finders pass a query object to DBUtil.performBlocking and cast its untyped result.
 */
package unnamed;

import java.util.List;

import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.model.Gig;
import net.dorvirel.festivalknifte.model.GigOption;

/**
 * DAO of the gig and gig_option tables (Room @Dao).
 */
public class GigDao extends Scheduler {
    /**
     * Column order here is the binding order: values below returns Id, then these eight columns in
     * this sequence, so a new column must be added in both places.
     */
    public final UpsertAdapter gigAdapter = new UpsertAdapter("gig", "Id",
            "StageId", "Band", "Note", "Day", "Start", "End", "Deleted", "Modified") {
        @Override
        public Object[] values(Object entity) {
            Gig gig = (Gig) entity;
            // Day, start and end are not bound as the model's own types; they go through
            // DateConverter.toDayKey and TimeUtil.toHhmm first.
            return new Object[] {gig.getId(), gig.getStageId(), gig.getBand(), gig.getNote(), DateConverter.toDayKey(gig.getDay()),
                    TimeUtil.toHhmm(gig.getStart()), TimeUtil.toHhmm(gig.getEnd()), gig.getDeleted(), gig.getModified()};
        }
    };

    public final UpsertAdapter gigOptionAdapter = new UpsertAdapter("gig_option", "Id",
            "Hidden", "Highlighted", "Note", "UserModified", "DidAlarm") {
        @Override
        public Object[] values(Object entity) {
            GigOption option = (GigOption) entity;
            // Reads the public fields directly, in the same order as Id, Hidden, Highlighted,
            // Note, UserModified, DidAlarm above.
            return new Object[] {option.id, option.hidden, option.highlighted, option.note, option.userModified, option.didAlarm};
        }
    };

    /** Binds a GigOption to INSERT INTO gig_option (Id,Hidden,Highlighted,Note,UserModified,DidAlarm). */
    public final UpsertAdapter gigOptionBinder = gigOptionAdapter;

    public GigDao(RoomDatabase db) {
        super(db);
    }

    /** The gig_option row of a gig, or null. */
    public GigOption findOption(int gigId) {
        // The caller blocks until the query finishes, and the cast relies on the query yielding a
        // GigOption or null.
        return (GigOption) DBUtil.performBlocking(db, true, false, new GigQuery(gigId, 12));
    }

    /** All gigs of an event (hidden ones too), by band name. */
    public List<EventEntity> getElementsForEventAsync(int eventId) {
        // Blocks the caller until the rows are read; the list cast is unchecked.
        return (List<EventEntity>) DBUtil.performBlocking(db, true, false, new GigQuery(eventId, 11));
    }

    /** The gigs of an event whose band matches a LIKE pattern, by band name. */
    public List<EventEntity> getSearchedElementsForEventAsync(int eventId, String pattern) {
        // Takes the same blocking path as the unfiltered list; only the query object differs.
        return (List<EventEntity>) DBUtil.performBlocking(db, true, false, new BandSearchQuery(eventId, pattern));
    }
}
