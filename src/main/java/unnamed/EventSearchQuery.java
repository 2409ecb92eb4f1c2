/*
 * Runs one of two event searches against the database passed to invoke and returns the matching
 * rows as a list of EventHolder objects, each wrapping a freshly built Event. The constructor
 * fixes which query runs, the lower time bound and the search term. Invoke picks the SQL by
 * queryType, binds the same time to both time placeholders and the same term to all four LIKE
 * placeholders, resolves column positions by name, then steps through the rows mapping each column
 * onto the Event. The statement is closed in a finally block, and any throwable is rethrown
 * unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import net.dorvirel.festivalknifte.model.*;

import java.util.ArrayList;

/**
 * Implements Function1 so an instance can be handed to code that runs it with a connection object;
 * that object must be a Database or the cast in invoke fails.
 */
public final class EventSearchQuery implements Function1 {
    /**
     * Only 0 selects the first query; every other value, negatives included, falls to the default
     * query.
     */
    public final int queryType;
    /**
     * Bound to both the Start and the End placeholder, so an event qualifies when either of the
     * two is at or after this value.
     */
    public final long fromTime;
    /**
     * Bound as-is to four LIKE placeholders, so any % or _ wildcards must already be part of it; a
     * term without them only matches whole column values.
     */
    public final String searchTerm;

    /**
     * Argument order differs from field order: time first, then term, with the query type last.
     */
    public EventSearchQuery(long fromTime, String searchTerm, Scheduler scheduler, int queryType) {
	this.queryType = queryType;
	this.fromTime = fromTime;
	this.searchTerm = searchTerm;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            int queryType = this.queryType;
            String searchTerm = this.searchTerm;
            long fromTime = this.fromTime;
            // A switch with a single distinct case: 0 runs the first search, anything else runs
            // the default one.
            switch (queryType) {
                case 0: {
                    // A connection of any other type fails this cast with ClassCastException,
                    // which the outer catch rethrows.
                    Database database = (Database) connection;
                    // getClass() serves as a null check, throwing NullPointerException before
                    // prepare when the connection is null.
                    database.getClass();
                    // First search: matches Artist, Infos, Shortname or Town, keeps Provider 0, 11
                    // or 21, drops cancelled events, and sorts by start and then by End.
                    SQLiteStatement cursor = database.prepare("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND Cancelled = 0 AND (Provider = 0 OR Provider = 11 OR Provider = 21) AND (Artist LIKE ? OR Infos LIKE ? OR Shortname LIKE ? OR Town LIKE ?) ORDER BY start ASC, `End` ASC");
                    ArrayList<EventHolder> list;
                    try {
                        // Placeholders are 1-based and follow the order of ? in the SQL: 1 and 2
                        // take the time, 3 to 6 the term. With fromTime 1000, a row with Start 900
                        // and End 1100 matches through End, while Start 900 with End NULL does
                        // not, because a comparison with NULL is never true.
                        cursor.bindLong(1, fromTime);
                        cursor.bindLong(2, fromTime);
                        cursor.bindText(3, searchTerm);
                        cursor.bindText(4, searchTerm);
                        cursor.bindText(5, searchTerm);
                        cursor.bindText(6, searchTerm);
                        // Column positions are resolved by name once, before stepping, so the loop
                        // reads by index; with SELECT * the positions follow the table's column
                        // order rather than this code.
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                        int providerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Provider");
                        int artistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Artist");
                        int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Start");
                        int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "End");
                        int lineupColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Lineup");
                        int infosColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Infos");
                        int flyerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Flyer");
                        int facebookColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Facebook");
                        int reviewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Review");
                        int shortnameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Shortname");
                        int tippColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Tipp");
                        int cancelledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Cancelled");
                        int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Modified");
                        int townColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Town");
                        int venueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Venue");
                        int zipcodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Zipcode");
                        int streetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Street");
                        int latitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Latitude");
                        int longitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Longitude");
                        int qualityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Quality");
                        int coreStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "CoreStatus");
                        int stagesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Stages");
                        int actsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Acts");
                        int highlightCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "HighlightCount");
                        int importedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Imported");
                        // Starts empty, so a search with no matching rows returns an empty list
                        // rather than null.
                        list = new ArrayList<>();
                        // step() moves to the next row and returns false once the rows run out,
                        // ending the loop.
                        while (cursor.step()) {
                            // One new Event per row, filled field by field through its setters.
                            Event event = new Event();
                            // Integer columns are read as long and narrowed with an int cast, so a
                            // stored value beyond the int range would wrap.
                            event.setId((int) cursor.getLong(idColumn));
                            event.setProvider((int) cursor.getLong(providerColumn));
                            // Artist is read without an isNull check, unlike the other text
                            // columns.
                            event.setArtist(cursor.getText(artistColumn));
                            // Start and End reach DateConverter as a nullable Long, so a NULL
                            // column arrives there as null rather than as 0.
                            event.setStart(DateConverter.toDate(cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn))));
                            event.setEnd(DateConverter.toDate(cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn))));
                            // Each nullable text column is tested with isNull first, so SQL NULL
                            // is stored on the Event explicitly as Java null.
                            if (cursor.isNull(lineupColumn)) {
                                event.setLineup(null);
                            } else {
                                event.setLineup(cursor.getText(lineupColumn));
                            }
                            if (cursor.isNull(infosColumn)) {
                                event.setInfos(null);
                            } else {
                                event.setInfos(cursor.getText(infosColumn));
                            }
                            if (cursor.isNull(flyerColumn)) {
                                event.setFlyer(null);
                            } else {
                                event.setFlyer(cursor.getText(flyerColumn));
                            }
                            if (cursor.isNull(facebookColumn)) {
                                event.setFacebook(null);
                            } else {
                                event.setFacebook(cursor.getText(facebookColumn));
                            }
                            if (cursor.isNull(reviewColumn)) {
                                event.setReview(null);
                            } else {
                                event.setReview(cursor.getText(reviewColumn));
                            }
                            if (cursor.isNull(shortnameColumn)) {
                                event.setShortname(null);
                            } else {
                                event.setShortname(cursor.getText(shortnameColumn));
                            }
                            // Stored as integers where any non-zero value means true, so 2 gives
                            // true and 0 false; Cancelled is always false here because the WHERE
                            // clause keeps only Cancelled = 0.
                            event.setTipp((int) cursor.getLong(tippColumn) != 0);
                            event.setCancelled((int) cursor.getLong(cancelledColumn) != 0);
                            // Modified, like the other plain numeric columns, is read without an
                            // isNull check.
                            event.setModified(cursor.getLong(modifiedColumn));
                            if (cursor.isNull(townColumn)) {
                                event.setTown(null);
                            } else {
                                event.setTown(cursor.getText(townColumn));
                            }
                            if (cursor.isNull(venueColumn)) {
                                event.setVenue(null);
                            } else {
                                event.setVenue(cursor.getText(venueColumn));
                            }
                            if (cursor.isNull(zipcodeColumn)) {
                                event.setZipcode(null);
                            } else {
                                event.setZipcode(cursor.getText(zipcodeColumn));
                            }
                            if (cursor.isNull(streetColumn)) {
                                event.setStreet(null);
                            } else {
                                event.setStreet(cursor.getText(streetColumn));
                            }
                            // Coordinates are read as double and narrowed to float, keeping only
                            // about seven significant digits.
                            event.setLatitude((float) cursor.getDouble(latitudeColumn));
                            event.setLongitude((float) cursor.getDouble(longitudeColumn));
                            event.setQuality((int) cursor.getLong(qualityColumn));
                            event.setCoreStatus((int) cursor.getLong(coreStatusColumn));
                            // Stages, Acts and HighlightCount are nullable numbers, kept as null
                            // rather than 0 when the column is NULL.
                            if (cursor.isNull(stagesColumn)) {
                                event.setStages(null);
                            } else {
                                event.setStages((int) cursor.getLong(stagesColumn));
                            }
                            if (cursor.isNull(actsColumn)) {
                                event.setActs(null);
                            } else {
                                event.setActs((int) cursor.getLong(actsColumn));
                            }
                            if (cursor.isNull(highlightCountColumn)) {
                                // HighlightCount and Imported are assigned to fields directly
                                // rather than through setters.
                                event.highlightCount = null;
                            } else {
                                event.highlightCount = (int) cursor.getLong(highlightCountColumn);
                            }
                            // Follows the same non-zero-means-true rule as Tipp and Cancelled.
                            event.imported = (int) cursor.getLong(importedColumn) != 0;
                            // Each row yields one EventHolder wrapping its Event, appended in
                            // result order.
                            EventHolder eventHolder = new EventHolder();
                            eventHolder.event = event;
                            list.add(eventHolder);
                        }
                    } finally {
                        // Closed whether the loop finishes or throws, so a failing row does not
                        // leave the statement open.
                        cursor.close();
                    }
                    // Returned after closing; the list holds fully built objects and no cursor
                    // state.
                    return list;
                }
                // Second search, used for every queryType other than 0.
                default: {
                    // Same cast and null check as the first branch, with the same failures.
                    Database database = (Database) connection;
                    database.getClass();
                    // Differs from the first query: matches Venue instead of Town, keeps only
                    // Provider 20 or 21, and sorts by start alone, so events sharing a start have
                    // no fixed order between them.
                    SQLiteStatement cursor = database.prepare("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND Cancelled = 0 AND (Artist LIKE ? OR Infos LIKE ? OR Shortname LIKE ? OR Venue LIKE ?) AND (Provider = 20 OR Provider = 21) ORDER BY start ASC");
                    ArrayList<EventHolder> list;
                    try {
                        // Binding and row mapping from here on match the first branch column for
                        // column; keep the two branches in step when the Event mapping changes.
                        cursor.bindLong(1, fromTime);
                        cursor.bindLong(2, fromTime);
                        cursor.bindText(3, searchTerm);
                        cursor.bindText(4, searchTerm);
                        cursor.bindText(5, searchTerm);
                        cursor.bindText(6, searchTerm);
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                        int providerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Provider");
                        int artistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Artist");
                        int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Start");
                        int endColumn = CursorUtil.getColumnIndexOrThrow(cursor, "End");
                        int lineupColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Lineup");
                        int infosColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Infos");
                        int flyerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Flyer");
                        int facebookColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Facebook");
                        int reviewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Review");
                        int shortnameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Shortname");
                        int tippColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Tipp");
                        int cancelledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Cancelled");
                        int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Modified");
                        int townColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Town");
                        int venueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Venue");
                        int zipcodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Zipcode");
                        int streetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Street");
                        int latitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Latitude");
                        int longitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Longitude");
                        int qualityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Quality");
                        int coreStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "CoreStatus");
                        int stagesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Stages");
                        int actsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Acts");
                        int highlightCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "HighlightCount");
                        int importedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Imported");
                        list = new ArrayList<>();
                        // Same row-to-Event mapping as the first branch, including the unchecked
                        // Artist read and the int narrowing.
                        while (cursor.step()) {
                            Event event = new Event();
                            event.setId((int) cursor.getLong(idColumn));
                            event.setProvider((int) cursor.getLong(providerColumn));
                            event.setArtist(cursor.getText(artistColumn));
                            event.setStart(DateConverter.toDate(cursor.isNull(startColumn) ? null : Long.valueOf(cursor.getLong(startColumn))));
                            event.setEnd(DateConverter.toDate(cursor.isNull(endColumn) ? null : Long.valueOf(cursor.getLong(endColumn))));
                            if (cursor.isNull(lineupColumn)) {
                                event.setLineup(null);
                            } else {
                                event.setLineup(cursor.getText(lineupColumn));
                            }
                            if (cursor.isNull(infosColumn)) {
                                event.setInfos(null);
                            } else {
                                event.setInfos(cursor.getText(infosColumn));
                            }
                            if (cursor.isNull(flyerColumn)) {
                                event.setFlyer(null);
                            } else {
                                event.setFlyer(cursor.getText(flyerColumn));
                            }
                            if (cursor.isNull(facebookColumn)) {
                                event.setFacebook(null);
                            } else {
                                event.setFacebook(cursor.getText(facebookColumn));
                            }
                            if (cursor.isNull(reviewColumn)) {
                                event.setReview(null);
                            } else {
                                event.setReview(cursor.getText(reviewColumn));
                            }
                            if (cursor.isNull(shortnameColumn)) {
                                event.setShortname(null);
                            } else {
                                event.setShortname(cursor.getText(shortnameColumn));
                            }
                            // As above, Cancelled is always false for returned rows since the
                            // query filters Cancelled = 0.
                            event.setTipp((int) cursor.getLong(tippColumn) != 0);
                            event.setCancelled((int) cursor.getLong(cancelledColumn) != 0);
                            event.setModified(cursor.getLong(modifiedColumn));
                            if (cursor.isNull(townColumn)) {
                                event.setTown(null);
                            } else {
                                event.setTown(cursor.getText(townColumn));
                            }
                            if (cursor.isNull(venueColumn)) {
                                event.setVenue(null);
                            } else {
                                event.setVenue(cursor.getText(venueColumn));
                            }
                            if (cursor.isNull(zipcodeColumn)) {
                                event.setZipcode(null);
                            } else {
                                event.setZipcode(cursor.getText(zipcodeColumn));
                            }
                            if (cursor.isNull(streetColumn)) {
                                event.setStreet(null);
                            } else {
                                event.setStreet(cursor.getText(streetColumn));
                            }
                            event.setLatitude((float) cursor.getDouble(latitudeColumn));
                            event.setLongitude((float) cursor.getDouble(longitudeColumn));
                            event.setQuality((int) cursor.getLong(qualityColumn));
                            event.setCoreStatus((int) cursor.getLong(coreStatusColumn));
                            if (cursor.isNull(stagesColumn)) {
                                event.setStages(null);
                            } else {
                                event.setStages((int) cursor.getLong(stagesColumn));
                            }
                            if (cursor.isNull(actsColumn)) {
                                event.setActs(null);
                            } else {
                                event.setActs((int) cursor.getLong(actsColumn));
                            }
                            if (cursor.isNull(highlightCountColumn)) {
                                event.highlightCount = null;
                            } else {
                                event.highlightCount = (int) cursor.getLong(highlightCountColumn);
                            }
                            event.imported = (int) cursor.getLong(importedColumn) != 0;
                            EventHolder eventHolder = new EventHolder();
                            eventHolder.event = event;
                            list.add(eventHolder);
                        }
                    } finally {
                        // Closed in finally as in the first branch, even when mapping a row
                        // throws.
                        cursor.close();
                    }
                    return list;
                }
            }
        } catch (Throwable thrown) {
            // The throwable leaves unchanged, checked or not; the throw keyword only satisfies the
            // compiler, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original exception type
        // reaches the caller.
        throw (T) thrown;
    }
}
