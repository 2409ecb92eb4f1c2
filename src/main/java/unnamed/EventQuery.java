/*
 * Maps an integer kind and a since value to one SQL query over the event table, and runs it when
 * invoke is handed a Database. Rows are read through a prepared SQLiteStatement: both placeholders
 * get since, column positions are resolved by name, each row becomes an Event wrapped in an
 * EventHolder, and the statement is closed in a finally block. Kinds 0, 1, 2 and the default
 * branch are written inline in invoke, while 3, 4 and 5 go to private helpers. The two fields are
 * final and never change after construction, and every throwable leaves invoke unchanged through
 * rethrow.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import net.dorvirel.festivalknifte.model.*;

import java.util.ArrayList;

/**
 * Runs one event query against the Database passed to invoke, chosen by kind. Every date filter
 * is compared with since. Kind 0 counts past events, 1 lists provider 21, 2 lists ids of provider
 * 0, 3 lists provider 11, 4 lists active events and 5 lists past events. Any other value lists
 * upcoming events.
 */
public final class EventQuery implements Function1 {
    /**
     * Picks the switch branch in invoke; 0 to 5 have their own cases, and every other int,
     * negatives included, takes the default query.
     */
    public final int kind;
    /**
     * Bound to both placeholders of every query, so it is compared raw against the stored Start
     * and End numbers and has to use the same unit as those columns.
     */
    public final long since;

    /**
     * Stores both values without checking them; an out-of-range kind is not an error, it just
     * selects the default query.
     */
    public EventQuery(int kind, long since) {
        this.kind = kind;
        this.since = since;
    }

    /**
     * Reached through kind 4. Keeps rows whose Start or End is at or after since, that are not
     * cancelled and come from provider 20 or 21, earliest Start first. With since = 100, a row
     * with Start 50 and End 150 is kept because it is still running, while Start 50 with a NULL
     * End is dropped: End >= 100 is NULL, and false OR NULL is not true. Returns an ArrayList of
     * EventHolder, empty when nothing matches.
     */
    private final Object loadActiveEvents(Object connection) throws Exception {
        long since = this.since;
        Database database = (Database) connection;
        // This fails with NullPointerException at once when connection is null. A non-Database connection has
        // already failed the cast with ClassCastException.
        database.getClass();
        // End is backquoted because END is an SQL keyword; the lowercase start in ORDER BY still
        // names the Start column, since SQLite matches column names without regard to case.
        SQLiteStatement cursor = database.prepare("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND Cancelled = 0 AND (Provider = 20 OR Provider = 21) ORDER BY start ASC");
        // Declared outside the try so it can be returned after the finally block has closed the
        // statement.
        ArrayList events;
        try {
            // Placeholders are numbered from 1; the first feeds the Start test and the second the
            // End test, and both take the same since.
            cursor.bindLong(1, since);
            cursor.bindLong(2, since);
            // Each position is looked up by name once, before the loop, so the mapping does not
            // depend on the column order that SELECT * happens to return.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Provider");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Artist");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Start");
            int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "End");
            int lineupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Lineup");
            int infosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Infos");
            int flyerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Flyer");
            int facebookIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Facebook");
            int reviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Review");
            int shortnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Shortname");
            int tippIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Tipp");
            int cancelledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Cancelled");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Modified");
            int townIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Town");
            int venueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Venue");
            int zipcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Zipcode");
            int streetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Street");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Longitude");
            int qualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Quality");
            int coreStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CoreStatus");
            int stagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Stages");
            int actsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Acts");
            int highlightCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "HighlightCount");
            int importedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Imported");
            events = new ArrayList<>();
            // step advances one row and reports false once the rows are used up; with no matching
            // rows the loop never runs and an empty list is returned.
            while (cursor.step()) {
                Event event = new Event();
                // The stored integer is cast to int, so only its low 32 bits survive.
                event.setId((int) cursor.getLong(idIndex));
                event.setProvider((int) cursor.getLong(providerIndex));
                event.setArtist(cursor.getText(artistIndex));
                // The isNull test turns a NULL Start into a null Long, so DateConverter.toDate
                // receives an absent value instead of a number read from a NULL column.
                event.setStart(DateConverter.toDate(cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex))));
                event.setEnd(DateConverter.toDate(cursor.isNull(endIndex) ? null : Long.valueOf(cursor.getLong(endIndex))));
                // Nullable text columns follow one pattern: isNull decides between an explicit
                // null and the column text.
                if (cursor.isNull(lineupIndex)) {
                    event.setLineup(null);
                } else {
                    event.setLineup(cursor.getText(lineupIndex));
                }
                if (cursor.isNull(infosIndex)) {
                    event.setInfos(null);
                } else {
                    event.setInfos(cursor.getText(infosIndex));
                }
                if (cursor.isNull(flyerIndex)) {
                    event.setFlyer(null);
                } else {
                    event.setFlyer(cursor.getText(flyerIndex));
                }
                if (cursor.isNull(facebookIndex)) {
                    event.setFacebook(null);
                } else {
                    event.setFacebook(cursor.getText(facebookIndex));
                }
                if (cursor.isNull(reviewIndex)) {
                    event.setReview(null);
                } else {
                    event.setReview(cursor.getText(reviewIndex));
                }
                if (cursor.isNull(shortnameIndex)) {
                    event.setShortname(null);
                } else {
                    event.setShortname(cursor.getText(shortnameIndex));
                }
                // Any nonzero value counts as true, so 1 and 2 both give true. The cast to int
                // comes first, so a stored 4294967296, whose low 32 bits are 0, would read as
                // false.
                event.setTipp((int) cursor.getLong(tippIndex) != 0);
                // Only rows with Cancelled = 0 pass this query's WHERE clause, so here the value
                // comes out false.
                event.setCancelled((int) cursor.getLong(cancelledIndex) != 0);
                // Modified is copied as a raw long, with no null test and no date conversion.
                event.setModified(cursor.getLong(modifiedIndex));
                if (cursor.isNull(townIndex)) {
                    event.setTown(null);
                } else {
                    event.setTown(cursor.getText(townIndex));
                }
                if (cursor.isNull(venueIndex)) {
                    event.setVenue(null);
                } else {
                    event.setVenue(cursor.getText(venueIndex));
                }
                if (cursor.isNull(zipcodeIndex)) {
                    event.setZipcode(null);
                } else {
                    event.setZipcode(cursor.getText(zipcodeIndex));
                }
                if (cursor.isNull(streetIndex)) {
                    event.setStreet(null);
                } else {
                    event.setStreet(cursor.getText(streetIndex));
                }
                // The double is narrowed to float; near 48 degrees a float steps in units of about
                // 0.000004, so finer digits of the stored coordinate are rounded away.
                event.setLatitude((float) cursor.getDouble(latitudeIndex));
                event.setLongitude((float) cursor.getDouble(longitudeIndex));
                event.setQuality((int) cursor.getLong(qualityIndex));
                event.setCoreStatus((int) cursor.getLong(coreStatusIndex));
                // Stages and Acts stay null for a NULL column instead of turning into 0, so these
                // setters take a nullable Integer.
                if (cursor.isNull(stagesIndex)) {
                    event.setStages(null);
                } else {
                    event.setStages((int) cursor.getLong(stagesIndex));
                }
                if (cursor.isNull(actsIndex)) {
                    event.setActs(null);
                } else {
                    event.setActs((int) cursor.getLong(actsIndex));
                }
                if (cursor.isNull(highlightCountIndex)) {
                    // HighlightCount and Imported are written to their fields, not through setters.
                    event.highlightCount = null;
                } else {
                    event.highlightCount = (int) cursor.getLong(highlightCountIndex);
                }
                // Imported follows the same nonzero-is-true rule as Tipp and Cancelled.
                event.imported = (int) cursor.getLong(importedIndex) != 0;
                // Callers get EventHolder objects, each wrapping exactly one freshly built Event.
                EventHolder holder = new EventHolder();
                holder.event = event;
                events.add(holder);
            }
        } finally {
            // Runs on normal exit and on exceptions alike, including a failed column lookup or row
            // read, so the prepared statement is released either way.
            cursor.close();
        }
        return events;
    }

    /**
     * Reached through kind 5. The parentheses group the date, Cancelled and provider tests, and
     * the trailing OR adds every Provider = 1 row regardless of dates or cancellation. With since
     * = 100, provider 0 rows with Start 90 and End NULL, or Start 80 and End 95, are kept, while
     * Start 90 with End 120 is still running and is left out. A NULL Start fails Start < 100, so
     * such rows appear only for provider 1. Results come newest Start first.
     */
    private final Object loadPastEvents(Object connection) throws Exception {
        long since = this.since;
        Database database = (Database) connection;
        // Same null guard as in loadActiveEvents: a null connection stops here, before any SQL is
        // prepared.
        database.getClass();
        // This WHERE clause is repeated word for word in the kind 0 count, so the two must be
        // edited together to keep that count equal to the size of this list.
        SQLiteStatement cursor = database.prepare("SELECT * FROM event WHERE (Cancelled = 0 AND Start < ? AND (`End` < ? OR `End` IS NULL) AND (Provider = 0 OR Provider = 11 OR Provider = 21)) OR Provider = 1 ORDER BY start DESC");
        ArrayList events;
        try {
            // Both placeholders again take since: the first bounds Start, the second bounds End.
            cursor.bindLong(1, since);
            cursor.bindLong(2, since);
            // The column lookup and row mapping from here down are the same as in
            // loadActiveEvents; this mapping is repeated in five places, so a new or renamed
            // column has to be added to each of them.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Provider");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Artist");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Start");
            int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "End");
            int lineupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Lineup");
            int infosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Infos");
            int flyerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Flyer");
            int facebookIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Facebook");
            int reviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Review");
            int shortnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Shortname");
            int tippIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Tipp");
            int cancelledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Cancelled");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Modified");
            int townIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Town");
            int venueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Venue");
            int zipcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Zipcode");
            int streetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Street");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Longitude");
            int qualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Quality");
            int coreStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CoreStatus");
            int stagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Stages");
            int actsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Acts");
            int highlightCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "HighlightCount");
            int importedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Imported");
            events = new ArrayList<>();
            // Rows arrive in descending Start order and are appended as they come, so the list
            // keeps that order.
            while (cursor.step()) {
                // A fresh Event per row; no object is shared between rows.
                Event event = new Event();
                event.setId((int) cursor.getLong(idIndex));
                event.setProvider((int) cursor.getLong(providerIndex));
                event.setArtist(cursor.getText(artistIndex));
                // NULL Start and End become null before conversion, which matters here because
                // past rows with no End pass the filter through End IS NULL.
                event.setStart(DateConverter.toDate(cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex))));
                event.setEnd(DateConverter.toDate(cursor.isNull(endIndex) ? null : Long.valueOf(cursor.getLong(endIndex))));
                if (cursor.isNull(lineupIndex)) {
                    event.setLineup(null);
                } else {
                    event.setLineup(cursor.getText(lineupIndex));
                }
                if (cursor.isNull(infosIndex)) {
                    event.setInfos(null);
                } else {
                    event.setInfos(cursor.getText(infosIndex));
                }
                if (cursor.isNull(flyerIndex)) {
                    event.setFlyer(null);
                } else {
                    event.setFlyer(cursor.getText(flyerIndex));
                }
                if (cursor.isNull(facebookIndex)) {
                    event.setFacebook(null);
                } else {
                    event.setFacebook(cursor.getText(facebookIndex));
                }
                if (cursor.isNull(reviewIndex)) {
                    event.setReview(null);
                } else {
                    event.setReview(cursor.getText(reviewIndex));
                }
                if (cursor.isNull(shortnameIndex)) {
                    event.setShortname(null);
                } else {
                    event.setShortname(cursor.getText(shortnameIndex));
                }
                event.setTipp((int) cursor.getLong(tippIndex) != 0);
                event.setCancelled((int) cursor.getLong(cancelledIndex) != 0);
                event.setModified(cursor.getLong(modifiedIndex));
                if (cursor.isNull(townIndex)) {
                    event.setTown(null);
                } else {
                    event.setTown(cursor.getText(townIndex));
                }
                if (cursor.isNull(venueIndex)) {
                    event.setVenue(null);
                } else {
                    event.setVenue(cursor.getText(venueIndex));
                }
                if (cursor.isNull(zipcodeIndex)) {
                    event.setZipcode(null);
                } else {
                    event.setZipcode(cursor.getText(zipcodeIndex));
                }
                if (cursor.isNull(streetIndex)) {
                    event.setStreet(null);
                } else {
                    event.setStreet(cursor.getText(streetIndex));
                }
                event.setLatitude((float) cursor.getDouble(latitudeIndex));
                event.setLongitude((float) cursor.getDouble(longitudeIndex));
                event.setQuality((int) cursor.getLong(qualityIndex));
                event.setCoreStatus((int) cursor.getLong(coreStatusIndex));
                if (cursor.isNull(stagesIndex)) {
                    event.setStages(null);
                } else {
                    event.setStages((int) cursor.getLong(stagesIndex));
                }
                if (cursor.isNull(actsIndex)) {
                    event.setActs(null);
                } else {
                    event.setActs((int) cursor.getLong(actsIndex));
                }
                // HighlightCount is assigned straight to the field here too, keeping null for a
                // NULL column.
                if (cursor.isNull(highlightCountIndex)) {
                    event.highlightCount = null;
                } else {
                    event.highlightCount = (int) cursor.getLong(highlightCountIndex);
                }
                event.imported = (int) cursor.getLong(importedIndex) != 0;
                EventHolder holder = new EventHolder();
                holder.event = event;
                events.add(holder);
            }
        } finally {
            // Closed in finally so a thrown read still frees the statement before the exception
            // leaves the method.
            cursor.close();
        }
        return events;
    }

    /**
     * Dispatches on kind and returns a differently typed result per branch: an Integer count for
     * 0, an Integer[] of ids for 2, and an ArrayList of EventHolder for every other kind, so the
     * caller must cast according to the kind it built the query with. Function1.invoke cannot
     * declare the checked exceptions the helpers throw, so everything is caught and handed to
     * rethrow, which throws it again unwrapped.
     */
    @Override
    public final Object invoke(Object connection) {
        try {
            int kind = this.kind;
            // since is read once here and reused by every inline branch; the helpers read the
            // field themselves.
            long since = this.since;
            switch (kind) {
                // Counts the rows loadPastEvents would list for the same since; the WHERE clause
                // is the same text, just without ORDER BY.
                case 0:
                    Database database = (Database) connection;
                    // Null guard, as in the helpers: a null connection fails here, before prepare.
                    database.getClass();
                    SQLiteStatement countCursor = database.prepare("SELECT COUNT(*) FROM event WHERE (Cancelled = 0 AND Start < ? AND (`End` < ? OR `End` IS NULL) AND (Provider = 0 OR Provider = 11 OR Provider = 21)) OR Provider = 1");
                    // The try starts right after prepare, so the statement is closed whichever way
                    // the count ends.
                    try {
                        countCursor.bindLong(1, since);
                        countCursor.bindLong(2, since);
                        // COUNT(*) produces one row even when nothing matches, holding 0 in that
                        // case; the return 0 below covers only a step that yields no row at all.
                        if (countCursor.step()) {
                            // The long count is cast to int and autoboxed to Integer, which is the
                            // Object invoke returns for kind 0.
                            return (int) countCursor.getLong(0);
                        }
                        // The boxed 0 keeps the result type the same as in the counted case.
                        return 0;
                    } finally {
                        countCursor.close();
                    }
                // Provider 21 only, with the same date window as the other list queries but no
                // Cancelled = 0 test, so cancelled events are included. With since = 100, a
                // cancelled provider 21 row with Start 120 is returned here but not by the default
                // query.
                case 1:
                    Database providerDatabase = (Database) connection;
                    providerDatabase.getClass();
                    SQLiteStatement providerCursor = providerDatabase.prepare("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND (Provider = 21) ORDER BY start ASC");
                    try {
                        providerCursor.bindLong(1, since);
                        providerCursor.bindLong(2, since);
                        // Column indexes and the row mapping below match loadActiveEvents field
                        // for field.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Id");
                        int providerIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Provider");
                        int artistIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Artist");
                        int startIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Start");
                        int endIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "End");
                        int lineupIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Lineup");
                        int infosIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Infos");
                        int flyerIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Flyer");
                        int facebookIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Facebook");
                        int reviewIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Review");
                        int shortnameIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Shortname");
                        int tippIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Tipp");
                        int cancelledIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Cancelled");
                        int modifiedIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Modified");
                        int townIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Town");
                        int venueIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Venue");
                        int zipcodeIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Zipcode");
                        int streetIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Street");
                        int latitudeIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Latitude");
                        int longitudeIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Longitude");
                        int qualityIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Quality");
                        int coreStatusIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "CoreStatus");
                        int stagesIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Stages");
                        int actsIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Acts");
                        int highlightCountIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "HighlightCount");
                        int importedIndex = CursorUtil.getColumnIndexOrThrow(providerCursor, "Imported");
                        // A raw ArrayList; its elements are EventHolder, and the list is returned
                        // as Object.
                        ArrayList providerEvents = new ArrayList();
                        // Rows come in ascending Start order and keep that order in the list.
                        while (providerCursor.step()) {
                            Event event = new Event();
                            event.setId((int) providerCursor.getLong(idIndex));
                            event.setProvider((int) providerCursor.getLong(providerIndex));
                            event.setArtist(providerCursor.getText(artistIndex));
                            event.setStart(DateConverter.toDate(providerCursor.isNull(startIndex) ? null : Long.valueOf(providerCursor.getLong(startIndex))));
                            event.setEnd(DateConverter.toDate(providerCursor.isNull(endIndex) ? null : Long.valueOf(providerCursor.getLong(endIndex))));
                            if (providerCursor.isNull(lineupIndex)) {
                                event.setLineup(null);
                            } else {
                                event.setLineup(providerCursor.getText(lineupIndex));
                            }
                            if (providerCursor.isNull(infosIndex)) {
                                event.setInfos(null);
                            } else {
                                event.setInfos(providerCursor.getText(infosIndex));
                            }
                            if (providerCursor.isNull(flyerIndex)) {
                                event.setFlyer(null);
                            } else {
                                event.setFlyer(providerCursor.getText(flyerIndex));
                            }
                            if (providerCursor.isNull(facebookIndex)) {
                                event.setFacebook(null);
                            } else {
                                event.setFacebook(providerCursor.getText(facebookIndex));
                            }
                            if (providerCursor.isNull(reviewIndex)) {
                                event.setReview(null);
                            } else {
                                event.setReview(providerCursor.getText(reviewIndex));
                            }
                            if (providerCursor.isNull(shortnameIndex)) {
                                event.setShortname(null);
                            } else {
                                event.setShortname(providerCursor.getText(shortnameIndex));
                            }
                            // Same nonzero-is-true conversion as elsewhere; Cancelled can be true
                            // here because this query does not filter cancelled rows out.
                            event.setTipp(((int) providerCursor.getLong(tippIndex)) != 0);
                            event.setCancelled(((int) providerCursor.getLong(cancelledIndex)) != 0);
                            event.setModified(providerCursor.getLong(modifiedIndex));
                            if (providerCursor.isNull(townIndex)) {
                                event.setTown(null);
                            } else {
                                event.setTown(providerCursor.getText(townIndex));
                            }
                            if (providerCursor.isNull(venueIndex)) {
                                event.setVenue(null);
                            } else {
                                event.setVenue(providerCursor.getText(venueIndex));
                            }
                            if (providerCursor.isNull(zipcodeIndex)) {
                                event.setZipcode(null);
                            } else {
                                event.setZipcode(providerCursor.getText(zipcodeIndex));
                            }
                            if (providerCursor.isNull(streetIndex)) {
                                event.setStreet(null);
                            } else {
                                event.setStreet(providerCursor.getText(streetIndex));
                            }
                            event.setLatitude((float) providerCursor.getDouble(latitudeIndex));
                            event.setLongitude((float) providerCursor.getDouble(longitudeIndex));
                            event.setQuality((int) providerCursor.getLong(qualityIndex));
                            event.setCoreStatus((int) providerCursor.getLong(coreStatusIndex));
                            if (providerCursor.isNull(stagesIndex)) {
                                event.setStages(null);
                            } else {
                                event.setStages((int) providerCursor.getLong(stagesIndex));
                            }
                            if (providerCursor.isNull(actsIndex)) {
                                event.setActs(null);
                            } else {
                                event.setActs((int) providerCursor.getLong(actsIndex));
                            }
                            if (providerCursor.isNull(highlightCountIndex)) {
                                event.highlightCount = null;
                            } else {
                                event.highlightCount = (int) providerCursor.getLong(highlightCountIndex);
                            }
                            event.imported = ((int) providerCursor.getLong(importedIndex)) != 0;
                            EventHolder eventHolder = new EventHolder();
                            eventHolder.event = event;
                            providerEvents.add(eventHolder);
                        }
                        // Returned inside try, so the finally below closes the statement after the
                        // list is built.
                        return providerEvents;
                    } finally {
                        providerCursor.close();
                    }
                // Reads only the Id column, for provider 0 rows inside the date window; there is
                // no Cancelled test and no ORDER BY, so the id order is whatever SQLite yields.
                case 2:
                    Database idDatabase = (Database) connection;
                    idDatabase.getClass();
                    SQLiteStatement idCursor = idDatabase.prepare("SELECT Id FROM event WHERE (Start >= ? OR `End` >= ?) AND Provider = 0");
                    try {
                        idCursor.bindLong(1, since);
                        idCursor.bindLong(2, since);
                        // Ids are gathered in a list first because the row count is not known
                        // until stepping ends.
                        ArrayList ids = new ArrayList();
                        while (idCursor.step()) {
                            // Id is read by position 0, the only selected column, then cast to int
                            // and boxed.
                            ids.add(Integer.valueOf((int) idCursor.getLong(0)));
                        }
                        // The raw list's toArray is typed Object[] at compile time, hence the
                        // cast; the zero-length Integer[] argument makes the runtime array an
                        // Integer[] sized to the list, of length 0 when no row matched.
                        return (Integer[]) ids.toArray(new Integer[0]);
                    } finally {
                        idCursor.close();
                    }
                // Delegates to loadUpcomingEvents, which lists provider 11 rows in the date
                // window, cancelled ones included.
                case 3:
                    return loadUpcomingEvents(connection);
                // Delegates to loadActiveEvents: providers 20 and 21, not cancelled.
                case 4:
                    return loadActiveEvents(connection);
                // Delegates to loadPastEvents, whose filter matches the kind 0 count.
                case 5:
                    return loadPastEvents(connection);
                // Taken by every kind outside 0 to 5. Lists non-cancelled rows of providers 0, 11
                // and 21 whose Start or End is at or after since, ordered by Start and then End.
                // Two rows both starting at 200 are ordered by End, and a NULL End comes before
                // any number because SQLite sorts NULL lowest in ascending order.
                default:
                    Database upcomingDatabase = (Database) connection;
                    upcomingDatabase.getClass();
                    // The only list query with a second sort key; End is backquoted here as well
                    // because END is an SQL keyword.
                    SQLiteStatement upcomingCursor = upcomingDatabase.prepare("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND Cancelled = 0 AND (Provider = 0 OR Provider = 11 OR Provider = 21) ORDER BY start ASC, `End` ASC");
                    try {
                        upcomingCursor.bindLong(1, since);
                        upcomingCursor.bindLong(2, since);
                        // Same column lookup and row mapping as loadActiveEvents; keep them in
                        // step when the event columns change.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Id");
                        int providerIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Provider");
                        int artistIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Artist");
                        int startIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Start");
                        int endIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "End");
                        int lineupIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Lineup");
                        int infosIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Infos");
                        int flyerIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Flyer");
                        int facebookIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Facebook");
                        int reviewIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Review");
                        int shortnameIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Shortname");
                        int tippIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Tipp");
                        int cancelledIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Cancelled");
                        int modifiedIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Modified");
                        int townIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Town");
                        int venueIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Venue");
                        int zipcodeIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Zipcode");
                        int streetIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Street");
                        int latitudeIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Latitude");
                        int longitudeIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Longitude");
                        int qualityIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Quality");
                        int coreStatusIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "CoreStatus");
                        int stagesIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Stages");
                        int actsIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Acts");
                        int highlightCountIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "HighlightCount");
                        int importedIndex = CursorUtil.getColumnIndexOrThrow(upcomingCursor, "Imported");
                        // Filled in row order, so the list follows the ORDER BY of the query.
                        ArrayList upcomingEvents = new ArrayList();
                        while (upcomingCursor.step()) {
                            Event upcomingEvent = new Event();
                            upcomingEvent.setId((int) upcomingCursor.getLong(idIndex));
                            upcomingEvent.setProvider((int) upcomingCursor.getLong(providerIndex));
                            upcomingEvent.setArtist(upcomingCursor.getText(artistIndex));
                            // NULL Start and End stay null on the Event; a row with a NULL Start
                            // still passes the WHERE clause when End is at or after since, because
                            // NULL OR true is true.
                            upcomingEvent.setStart(DateConverter.toDate(upcomingCursor.isNull(startIndex) ? null : Long.valueOf(upcomingCursor.getLong(startIndex))));
                            upcomingEvent.setEnd(DateConverter.toDate(upcomingCursor.isNull(endIndex) ? null : Long.valueOf(upcomingCursor.getLong(endIndex))));
                            if (upcomingCursor.isNull(lineupIndex)) {
                                upcomingEvent.setLineup(null);
                            } else {
                                upcomingEvent.setLineup(upcomingCursor.getText(lineupIndex));
                            }
                            if (upcomingCursor.isNull(infosIndex)) {
                                upcomingEvent.setInfos(null);
                            } else {
                                upcomingEvent.setInfos(upcomingCursor.getText(infosIndex));
                            }
                            if (upcomingCursor.isNull(flyerIndex)) {
                                upcomingEvent.setFlyer(null);
                            } else {
                                upcomingEvent.setFlyer(upcomingCursor.getText(flyerIndex));
                            }
                            if (upcomingCursor.isNull(facebookIndex)) {
                                upcomingEvent.setFacebook(null);
                            } else {
                                upcomingEvent.setFacebook(upcomingCursor.getText(facebookIndex));
                            }
                            if (upcomingCursor.isNull(reviewIndex)) {
                                upcomingEvent.setReview(null);
                            } else {
                                upcomingEvent.setReview(upcomingCursor.getText(reviewIndex));
                            }
                            if (upcomingCursor.isNull(shortnameIndex)) {
                                upcomingEvent.setShortname(null);
                            } else {
                                upcomingEvent.setShortname(upcomingCursor.getText(shortnameIndex));
                            }
                            upcomingEvent.setTipp(((int) upcomingCursor.getLong(tippIndex)) != 0);
                            upcomingEvent.setCancelled(((int) upcomingCursor.getLong(cancelledIndex)) != 0);
                            upcomingEvent.setModified(upcomingCursor.getLong(modifiedIndex));
                            if (upcomingCursor.isNull(townIndex)) {
                                upcomingEvent.setTown(null);
                            } else {
                                upcomingEvent.setTown(upcomingCursor.getText(townIndex));
                            }
                            if (upcomingCursor.isNull(venueIndex)) {
                                upcomingEvent.setVenue(null);
                            } else {
                                upcomingEvent.setVenue(upcomingCursor.getText(venueIndex));
                            }
                            if (upcomingCursor.isNull(zipcodeIndex)) {
                                upcomingEvent.setZipcode(null);
                            } else {
                                upcomingEvent.setZipcode(upcomingCursor.getText(zipcodeIndex));
                            }
                            if (upcomingCursor.isNull(streetIndex)) {
                                upcomingEvent.setStreet(null);
                            } else {
                                upcomingEvent.setStreet(upcomingCursor.getText(streetIndex));
                            }
                            // Coordinates are narrowed from double to float, as in the other
                            // mappings.
                            upcomingEvent.setLatitude((float) upcomingCursor.getDouble(latitudeIndex));
                            upcomingEvent.setLongitude((float) upcomingCursor.getDouble(longitudeIndex));
                            upcomingEvent.setQuality((int) upcomingCursor.getLong(qualityIndex));
                            upcomingEvent.setCoreStatus((int) upcomingCursor.getLong(coreStatusIndex));
                            if (upcomingCursor.isNull(stagesIndex)) {
                                upcomingEvent.setStages(null);
                            } else {
                                upcomingEvent.setStages((int) upcomingCursor.getLong(stagesIndex));
                            }
                            if (upcomingCursor.isNull(actsIndex)) {
                                upcomingEvent.setActs(null);
                            } else {
                                upcomingEvent.setActs((int) upcomingCursor.getLong(actsIndex));
                            }
                            if (upcomingCursor.isNull(highlightCountIndex)) {
                                upcomingEvent.highlightCount = null;
                            } else {
                                upcomingEvent.highlightCount = (int) upcomingCursor.getLong(highlightCountIndex);
                            }
                            upcomingEvent.imported = ((int) upcomingCursor.getLong(importedIndex)) != 0;
                            EventHolder upcomingHolder = new EventHolder();
                            upcomingHolder.event = upcomingEvent;
                            upcomingEvents.add(upcomingHolder);
                        }
                        // Returned from inside try; the finally block still closes the statement.
                        return upcomingEvents;
                    } finally {
                        upcomingCursor.close();
                    }
            }
        } catch (Throwable th) {
            // rethrow never returns normally; declaring a RuntimeException result lets this throw
            // statement end the method for the compiler, and the original throwable, checked or
            // not, reaches the caller without wrapping.
            throw rethrow(th);
        }
    }

    /**
     * Reached through kind 3. Lists provider 11 rows whose Start or End is at or after since,
     * earliest Start first, with no Cancelled test, so cancelled rows come back with Cancelled
     * true. With since = 100, a row with Start 40 and End 100 is included because End >= 100
     * holds.
     */
    private final Object loadUpcomingEvents(Object connection) throws Exception {
        long since = this.since;
        Database database = (Database) connection;
        // Null guard before prepare, as in the other helpers.
        database.getClass();
        SQLiteStatement cursor = database.prepare("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND (Provider = 11) ORDER BY start ASC");
        ArrayList events;
        try {
            // Both placeholders take since; a placeholder left unbound would be NULL in SQLite, so
            // its test could never be true and rows matching only through it would vanish.
            cursor.bindLong(1, since);
            cursor.bindLong(2, since);
            // Index lookup happens inside the try, so if it throws, the finally block still closes
            // the statement.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Provider");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Artist");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Start");
            int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "End");
            int lineupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Lineup");
            int infosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Infos");
            int flyerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Flyer");
            int facebookIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Facebook");
            int reviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Review");
            int shortnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Shortname");
            int tippIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Tipp");
            int cancelledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Cancelled");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Modified");
            int townIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Town");
            int venueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Venue");
            int zipcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Zipcode");
            int streetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Street");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Longitude");
            int qualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Quality");
            int coreStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CoreStatus");
            int stagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Stages");
            int actsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Acts");
            int highlightCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "HighlightCount");
            int importedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Imported");
            events = new ArrayList<>();
            // One Event per row, in ascending Start order.
            while (cursor.step()) {
                Event event = new Event();
                event.setId((int) cursor.getLong(idIndex));
                event.setProvider((int) cursor.getLong(providerIndex));
                event.setArtist(cursor.getText(artistIndex));
                event.setStart(DateConverter.toDate(cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex))));
                event.setEnd(DateConverter.toDate(cursor.isNull(endIndex) ? null : Long.valueOf(cursor.getLong(endIndex))));
                if (cursor.isNull(lineupIndex)) {
                    event.setLineup(null);
                } else {
                    event.setLineup(cursor.getText(lineupIndex));
                }
                if (cursor.isNull(infosIndex)) {
                    event.setInfos(null);
                } else {
                    event.setInfos(cursor.getText(infosIndex));
                }
                if (cursor.isNull(flyerIndex)) {
                    event.setFlyer(null);
                } else {
                    event.setFlyer(cursor.getText(flyerIndex));
                }
                if (cursor.isNull(facebookIndex)) {
                    event.setFacebook(null);
                } else {
                    event.setFacebook(cursor.getText(facebookIndex));
                }
                if (cursor.isNull(reviewIndex)) {
                    event.setReview(null);
                } else {
                    event.setReview(cursor.getText(reviewIndex));
                }
                if (cursor.isNull(shortnameIndex)) {
                    event.setShortname(null);
                } else {
                    event.setShortname(cursor.getText(shortnameIndex));
                }
                event.setTipp((int) cursor.getLong(tippIndex) != 0);
                event.setCancelled((int) cursor.getLong(cancelledIndex) != 0);
                event.setModified(cursor.getLong(modifiedIndex));
                if (cursor.isNull(townIndex)) {
                    event.setTown(null);
                } else {
                    event.setTown(cursor.getText(townIndex));
                }
                if (cursor.isNull(venueIndex)) {
                    event.setVenue(null);
                } else {
                    event.setVenue(cursor.getText(venueIndex));
                }
                if (cursor.isNull(zipcodeIndex)) {
                    event.setZipcode(null);
                } else {
                    event.setZipcode(cursor.getText(zipcodeIndex));
                }
                if (cursor.isNull(streetIndex)) {
                    event.setStreet(null);
                } else {
                    event.setStreet(cursor.getText(streetIndex));
                }
                event.setLatitude((float) cursor.getDouble(latitudeIndex));
                event.setLongitude((float) cursor.getDouble(longitudeIndex));
                event.setQuality((int) cursor.getLong(qualityIndex));
                event.setCoreStatus((int) cursor.getLong(coreStatusIndex));
                if (cursor.isNull(stagesIndex)) {
                    event.setStages(null);
                } else {
                    event.setStages((int) cursor.getLong(stagesIndex));
                }
                if (cursor.isNull(actsIndex)) {
                    event.setActs(null);
                } else {
                    event.setActs((int) cursor.getLong(actsIndex));
                }
                // HighlightCount keeps null for a NULL column; Imported below is a plain nonzero
                // test.
                if (cursor.isNull(highlightCountIndex)) {
                    event.highlightCount = null;
                } else {
                    event.highlightCount = (int) cursor.getLong(highlightCountIndex);
                }
                event.imported = (int) cursor.getLong(importedIndex) != 0;
                // Each Event is wrapped in its own EventHolder before being added.
                EventHolder holder = new EventHolder();
                holder.event = event;
                events.add(holder);
            }
        } finally {
            // Closed in finally so success and failure both release the statement before events is
            // returned.
            cursor.close();
        }
        return events;
    }

    /**
     * Takes since first and kind last, the reverse order of the two-argument constructor, and sets
     * the same two fields.
     */
    public EventQuery(long since, EventDao dao, int kind) {
        this.kind = kind;
        this.since = since;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter T is erased at run time, so it never fails; T is inferred
        // as an unchecked type at the call site, which is why callers need no throws clause for
        // checked exceptions.
        throw (T) thrown;
    }
}
