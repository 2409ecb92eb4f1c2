/*
 * Extends Scheduler with the database and exposes an upsert adapter for event rows. Its values
 * method returns the entity's fields in exactly the order of the column names.
 */
package unnamed;

import net.dorvirel.festivalknifte.model.Event;

/** DAO of the event table (Room @Dao). */
public class EventDao extends Scheduler {
    /**
     * Column names and the values array are matched by position, so a new column needs its name
     * and its value added at the same index.
     */
    public final UpsertAdapter eventAdapter = new UpsertAdapter("event", "Id",
            "Provider", "Artist", "Start", "End", "Lineup", "Infos", "Flyer", "Facebook", "Review", "Shortname", "Tipp",
            "Cancelled", "Modified", "Town", "Venue", "Zipcode", "Street", "Latitude", "Longitude", "Quality",
            "CoreStatus", "Stages", "Acts", "HighlightCount", "Imported") {
        @Override
        public Object[] values(Object entity) {
            Event event = (Event) entity;
            // Start and End are stored as day keys, not as raw dates.
            return new Object[] {event.getId(), event.getProvider(), event.getArtist(), DateConverter.toDayKey(event.getStart()),
                    DateConverter.toDayKey(event.getEnd()), event.getLineup(), event.getInfos(), event.getFlyer(),
                    event.getFacebook(), event.getReview(), event.getShortname(), event.getTipp(), event.getCancelled(),
                    event.getModified(), event.getTown(), event.getVenue(), event.getZipcode(), event.getStreet(),
                    event.getLatitude(), event.getLongitude(), event.getQuality(), event.getCoreStatus(), event.getStages(),
                    event.getActs(), event.highlightCount, event.imported};
        }
    };

    public EventDao(RoomDatabase db) {
        super(db);
    }
}
