package unnamed;

import net.dorvirel.festivalknifte.model.*;

import java.util.ArrayList;

/**
 * Runs one event query against the Database passed to execute, chosen by kind. Every date filter
 * is compared with since. Kind 0 counts past events, 1 lists provider 21, 2 lists ids of provider
 * 0, 3 lists provider 11, 4 lists active events and 5 lists past events. Any other value lists
 * upcoming events.
 */
public final class EventQuery implements DbQuery {
    public final int kind;
    /**
     * The queries compare since directly with Start and End, so it must be in the same unit those
     * columns are stored in.
     */
    public final long since;

    public EventQuery(int kind, long since) {
        this.kind = kind;
        this.since = since;
    }

    /**
     * Lists active events as EventHolder objects. The cursor is always closed before this returns
     * or throws.
     */
    private final Object loadActiveEvents(Object o) throws Exception {
        long since = this.since;
        Database database = (Database) o;
        // This fails with NullPointerException at once when o is null. A non-Database o has
        // already failed the cast with ClassCastException.
        database.getClass();
        // An event is active when it starts at or after since or is still running then, that is,
        // End >= since. Only providers 20 and 21 are read, cancelled rows are left out, and the
        // earliest start comes first.
        QueryCursor cursor = database.V("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND Cancelled = 0 AND (Provider = 20 OR Provider = 21) ORDER BY start ASC");
        ArrayList events;
        try {
            // Both placeholders get the same since value, the first compared with Start and the
            // second with End.
            cursor.e(1, since);
            cursor.e(2, since);
            // These indexes are set once before the loop and reused for every row. The names must
            // match the event table's column names.
            int idIndex = CursorUtil.k(cursor, "Id");
            int providerIndex = CursorUtil.k(cursor, "Provider");
            int artistIndex = CursorUtil.k(cursor, "Artist");
            int startIndex = CursorUtil.k(cursor, "Start");
            int endIndex = CursorUtil.k(cursor, "End");
            int lineupIndex = CursorUtil.k(cursor, "Lineup");
            int infosIndex = CursorUtil.k(cursor, "Infos");
            int flyerIndex = CursorUtil.k(cursor, "Flyer");
            int facebookIndex = CursorUtil.k(cursor, "Facebook");
            int reviewIndex = CursorUtil.k(cursor, "Review");
            int shortnameIndex = CursorUtil.k(cursor, "Shortname");
            int tippIndex = CursorUtil.k(cursor, "Tipp");
            int cancelledIndex = CursorUtil.k(cursor, "Cancelled");
            int modifiedIndex = CursorUtil.k(cursor, "Modified");
            int townIndex = CursorUtil.k(cursor, "Town");
            int venueIndex = CursorUtil.k(cursor, "Venue");
            int zipcodeIndex = CursorUtil.k(cursor, "Zipcode");
            int streetIndex = CursorUtil.k(cursor, "Street");
            int latitudeIndex = CursorUtil.k(cursor, "Latitude");
            int longitudeIndex = CursorUtil.k(cursor, "Longitude");
            int qualityIndex = CursorUtil.k(cursor, "Quality");
            int coreStatusIndex = CursorUtil.k(cursor, "CoreStatus");
            int stagesIndex = CursorUtil.k(cursor, "Stages");
            int actsIndex = CursorUtil.k(cursor, "Acts");
            int highlightCountIndex = CursorUtil.k(cursor, "HighlightCount");
            int importedIndex = CursorUtil.k(cursor, "Imported");
            // Rows are added in cursor order, so the list keeps the ORDER BY of the query.
            events = new ArrayList<>();
            while (cursor.M()) {
                // This row mapping is repeated in loadPastEvents, loadUpcomingEvents, kind 1 and
                // the default branch of execute. A change to one copy must be made in all five.
                Event event = new Event();
                // Id is narrowed to int, so an Id of 2147483648 would become -2147483648.
                event.F((int) cursor.getLong(idIndex));
                event.L((int) cursor.getLong(providerIndex));
                event.z(cursor.i(artistIndex));
                // The isNull test hands a NULL Start or End on as null instead of reading it as 0.
                event.Q(DateConverter.l(cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex))));
                event.C(DateConverter.l(cursor.isNull(endIndex) ? null : Long.valueOf(cursor.getLong(endIndex))));
                // Each nullable column is tested with isNull first so that SQL NULL reaches the
                // event as Java null. Columns read without that test, such as Tipp or Latitude,
                // take whatever the cursor returns for NULL.
                if (cursor.isNull(lineupIndex)) {
                    event.I(null);
                } else {
                    event.I(cursor.i(lineupIndex));
                }
                if (cursor.isNull(infosIndex)) {
                    event.G(null);
                } else {
                    event.G(cursor.i(infosIndex));
                }
                if (cursor.isNull(flyerIndex)) {
                    event.E(null);
                } else {
                    event.E(cursor.i(flyerIndex));
                }
                if (cursor.isNull(facebookIndex)) {
                    event.D(null);
                } else {
                    event.D(cursor.i(facebookIndex));
                }
                if (cursor.isNull(reviewIndex)) {
                    event.N(null);
                } else {
                    event.N(cursor.i(reviewIndex));
                }
                if (cursor.isNull(shortnameIndex)) {
                    event.O(null);
                } else {
                    event.O(cursor.i(shortnameIndex));
                }
                // The value is cast to int before the compare, so only its low 32 bits count. 1
                // and -1 read as true, while 0 and 4294967296 read as false.
                event.S((int) cursor.getLong(tippIndex) != 0);
                event.A((int) cursor.getLong(cancelledIndex) != 0);
                event.K(cursor.getLong(modifiedIndex));
                if (cursor.isNull(townIndex)) {
                    event.T(null);
                } else {
                    event.T(cursor.i(townIndex));
                }
                if (cursor.isNull(venueIndex)) {
                    event.U(null);
                } else {
                    event.U(cursor.i(venueIndex));
                }
                if (cursor.isNull(zipcodeIndex)) {
                    event.V(null);
                } else {
                    event.V(cursor.i(zipcodeIndex));
                }
                if (cursor.isNull(streetIndex)) {
                    event.R(null);
                } else {
                    event.R(cursor.i(streetIndex));
                }
                // Narrowing to float keeps about 7 significant digits. Near 52 degrees one float
                // step is about 0.0000038 degrees, which is some 0.4 m of latitude.
                event.H((float) cursor.getDouble(latitudeIndex));
                event.J((float) cursor.getDouble(longitudeIndex));
                event.M((int) cursor.getLong(qualityIndex));
                event.B((int) cursor.getLong(coreStatusIndex));
                if (cursor.isNull(stagesIndex)) {
                    event.P(null);
                } else {
                    // Stages and Acts stay null for NULL instead of becoming 0.
                    event.P((int) cursor.getLong(stagesIndex));
                }
                if (cursor.isNull(actsIndex)) {
                    event.y(null);
                } else {
                    event.y((int) cursor.getLong(actsIndex));
                }
                if (cursor.isNull(highlightCountIndex)) {
                    // HighlightCount and Imported are written to their fields, not through setters.
                    event.highlightCount = null;
                } else {
                    event.highlightCount = (int) cursor.getLong(highlightCountIndex);
                }
                event.imported = (int) cursor.getLong(importedIndex) != 0;
                // Each row gets its own EventHolder, so the list holds EventHolder objects, not
                // Event objects.
                EventHolder holder = new EventHolder();
                holder.event = event;
                events.add(holder);
            }
        } finally {
            // This runs on every exit, including a throw while reading a row, so the cursor never
            // stays open. The list is returned only after the close.
            cursor.close();
        }
        return events;
    }

    /**
     * Lists past events, newest first, as EventHolder objects. The count for kind 0 in execute
     * must use the same filter.
     */
    private final Object loadPastEvents(Object o) throws Exception {
        long since = this.since;
        Database database = (Database) o;
        database.getClass();
        // The trailing OR Provider = 1 sits outside the parentheses, so every Provider 1 row is
        // returned whatever its Cancelled, Start or End. Other rows need Cancelled = 0, a provider
        // of 0, 11 or 21, Start before since, and End before since or NULL. The newest start comes
        // first.
        QueryCursor cursor = database.V("SELECT * FROM event WHERE (Cancelled = 0 AND Start < ? AND (`End` < ? OR `End` IS NULL) AND (Provider = 0 OR Provider = 11 OR Provider = 21)) OR Provider = 1 ORDER BY start DESC");
        ArrayList events;
        try {
            cursor.e(1, since);
            cursor.e(2, since);
            int idIndex = CursorUtil.k(cursor, "Id");
            int providerIndex = CursorUtil.k(cursor, "Provider");
            int artistIndex = CursorUtil.k(cursor, "Artist");
            int startIndex = CursorUtil.k(cursor, "Start");
            int endIndex = CursorUtil.k(cursor, "End");
            int lineupIndex = CursorUtil.k(cursor, "Lineup");
            int infosIndex = CursorUtil.k(cursor, "Infos");
            int flyerIndex = CursorUtil.k(cursor, "Flyer");
            int facebookIndex = CursorUtil.k(cursor, "Facebook");
            int reviewIndex = CursorUtil.k(cursor, "Review");
            int shortnameIndex = CursorUtil.k(cursor, "Shortname");
            int tippIndex = CursorUtil.k(cursor, "Tipp");
            int cancelledIndex = CursorUtil.k(cursor, "Cancelled");
            int modifiedIndex = CursorUtil.k(cursor, "Modified");
            int townIndex = CursorUtil.k(cursor, "Town");
            int venueIndex = CursorUtil.k(cursor, "Venue");
            int zipcodeIndex = CursorUtil.k(cursor, "Zipcode");
            int streetIndex = CursorUtil.k(cursor, "Street");
            int latitudeIndex = CursorUtil.k(cursor, "Latitude");
            int longitudeIndex = CursorUtil.k(cursor, "Longitude");
            int qualityIndex = CursorUtil.k(cursor, "Quality");
            int coreStatusIndex = CursorUtil.k(cursor, "CoreStatus");
            int stagesIndex = CursorUtil.k(cursor, "Stages");
            int actsIndex = CursorUtil.k(cursor, "Acts");
            int highlightCountIndex = CursorUtil.k(cursor, "HighlightCount");
            int importedIndex = CursorUtil.k(cursor, "Imported");
            events = new ArrayList<>();
            while (cursor.M()) {
                Event event = new Event();
                event.F((int) cursor.getLong(idIndex));
                event.L((int) cursor.getLong(providerIndex));
                event.z(cursor.i(artistIndex));
                event.Q(DateConverter.l(cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex))));
                event.C(DateConverter.l(cursor.isNull(endIndex) ? null : Long.valueOf(cursor.getLong(endIndex))));
                if (cursor.isNull(lineupIndex)) {
                    event.I(null);
                } else {
                    event.I(cursor.i(lineupIndex));
                }
                if (cursor.isNull(infosIndex)) {
                    event.G(null);
                } else {
                    event.G(cursor.i(infosIndex));
                }
                if (cursor.isNull(flyerIndex)) {
                    event.E(null);
                } else {
                    event.E(cursor.i(flyerIndex));
                }
                if (cursor.isNull(facebookIndex)) {
                    event.D(null);
                } else {
                    event.D(cursor.i(facebookIndex));
                }
                if (cursor.isNull(reviewIndex)) {
                    event.N(null);
                } else {
                    event.N(cursor.i(reviewIndex));
                }
                if (cursor.isNull(shortnameIndex)) {
                    event.O(null);
                } else {
                    event.O(cursor.i(shortnameIndex));
                }
                event.S((int) cursor.getLong(tippIndex) != 0);
                event.A((int) cursor.getLong(cancelledIndex) != 0);
                event.K(cursor.getLong(modifiedIndex));
                if (cursor.isNull(townIndex)) {
                    event.T(null);
                } else {
                    event.T(cursor.i(townIndex));
                }
                if (cursor.isNull(venueIndex)) {
                    event.U(null);
                } else {
                    event.U(cursor.i(venueIndex));
                }
                if (cursor.isNull(zipcodeIndex)) {
                    event.V(null);
                } else {
                    event.V(cursor.i(zipcodeIndex));
                }
                if (cursor.isNull(streetIndex)) {
                    event.R(null);
                } else {
                    event.R(cursor.i(streetIndex));
                }
                event.H((float) cursor.getDouble(latitudeIndex));
                event.J((float) cursor.getDouble(longitudeIndex));
                event.M((int) cursor.getLong(qualityIndex));
                event.B((int) cursor.getLong(coreStatusIndex));
                if (cursor.isNull(stagesIndex)) {
                    event.P(null);
                } else {
                    event.P((int) cursor.getLong(stagesIndex));
                }
                if (cursor.isNull(actsIndex)) {
                    event.y(null);
                } else {
                    event.y((int) cursor.getLong(actsIndex));
                }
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
            cursor.close();
        }
        return events;
    }

    /**
     * Dispatches on kind. Every exception, checked or not, passes up unchanged through rethrow, so
     * callers can receive checked exceptions that execute does not declare.
     */
    @Override
    public final Object execute(Object o) {
        try {
            int kind = this.kind;
            long since = this.since;
            switch (kind) {
                case 0:
                    Database database = (Database) o;
                    database.getClass();
                    // This WHERE clause must stay identical to the one in loadPastEvents. If it
                    // differs, the count no longer matches the length of that list.
                    QueryCursor countCursor = database.V("SELECT COUNT(*) FROM event WHERE (Cancelled = 0 AND Start < ? AND (`End` < ? OR `End` IS NULL) AND (Provider = 0 OR Provider = 11 OR Provider = 21)) OR Provider = 1");
                    try {
                        countCursor.e(1, since);
                        countCursor.e(2, since);
                        // COUNT(*) always yields exactly one row, so the return of 0 below is only
                        // a fallback. Counts above Integer.MAX_VALUE would wrap when cast to int.
                        if (countCursor.M()) {
                            return (int) countCursor.getLong(0);
                        }
                        return 0;
                    } finally {
                        countCursor.close();
                    }
                case 1:
                    Database providerDatabase = (Database) o;
                    providerDatabase.getClass();
                    // Unlike kind 4 and the default, this query has no Cancelled test, so
                    // cancelled provider 21 events are returned too.
                    QueryCursor providerCursor = providerDatabase.V("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND (Provider = 21) ORDER BY start ASC");
                    try {
                        providerCursor.e(1, since);
                        providerCursor.e(2, since);
                        int idIndex = CursorUtil.k(providerCursor, "Id");
                        int providerIndex = CursorUtil.k(providerCursor, "Provider");
                        int artistIndex = CursorUtil.k(providerCursor, "Artist");
                        int startIndex = CursorUtil.k(providerCursor, "Start");
                        int endIndex = CursorUtil.k(providerCursor, "End");
                        int lineupIndex = CursorUtil.k(providerCursor, "Lineup");
                        int infosIndex = CursorUtil.k(providerCursor, "Infos");
                        int flyerIndex = CursorUtil.k(providerCursor, "Flyer");
                        int facebookIndex = CursorUtil.k(providerCursor, "Facebook");
                        int reviewIndex = CursorUtil.k(providerCursor, "Review");
                        int shortnameIndex = CursorUtil.k(providerCursor, "Shortname");
                        int tippIndex = CursorUtil.k(providerCursor, "Tipp");
                        int cancelledIndex = CursorUtil.k(providerCursor, "Cancelled");
                        int modifiedIndex = CursorUtil.k(providerCursor, "Modified");
                        int townIndex = CursorUtil.k(providerCursor, "Town");
                        int venueIndex = CursorUtil.k(providerCursor, "Venue");
                        int zipcodeIndex = CursorUtil.k(providerCursor, "Zipcode");
                        int streetIndex = CursorUtil.k(providerCursor, "Street");
                        int latitudeIndex = CursorUtil.k(providerCursor, "Latitude");
                        int longitudeIndex = CursorUtil.k(providerCursor, "Longitude");
                        int qualityIndex = CursorUtil.k(providerCursor, "Quality");
                        int coreStatusIndex = CursorUtil.k(providerCursor, "CoreStatus");
                        int stagesIndex = CursorUtil.k(providerCursor, "Stages");
                        int actsIndex = CursorUtil.k(providerCursor, "Acts");
                        int highlightCountIndex = CursorUtil.k(providerCursor, "HighlightCount");
                        int importedIndex = CursorUtil.k(providerCursor, "Imported");
                        ArrayList providerEvents = new ArrayList();
                        while (providerCursor.M()) {
                            Event event = new Event();
                            event.F((int) providerCursor.getLong(idIndex));
                            event.L((int) providerCursor.getLong(providerIndex));
                            event.z(providerCursor.i(artistIndex));
                            event.Q(DateConverter.l(providerCursor.isNull(startIndex) ? null : Long.valueOf(providerCursor.getLong(startIndex))));
                            event.C(DateConverter.l(providerCursor.isNull(endIndex) ? null : Long.valueOf(providerCursor.getLong(endIndex))));
                            if (providerCursor.isNull(lineupIndex)) {
                                event.I(null);
                            } else {
                                event.I(providerCursor.i(lineupIndex));
                            }
                            if (providerCursor.isNull(infosIndex)) {
                                event.G(null);
                            } else {
                                event.G(providerCursor.i(infosIndex));
                            }
                            if (providerCursor.isNull(flyerIndex)) {
                                event.E(null);
                            } else {
                                event.E(providerCursor.i(flyerIndex));
                            }
                            if (providerCursor.isNull(facebookIndex)) {
                                event.D(null);
                            } else {
                                event.D(providerCursor.i(facebookIndex));
                            }
                            if (providerCursor.isNull(reviewIndex)) {
                                event.N(null);
                            } else {
                                event.N(providerCursor.i(reviewIndex));
                            }
                            if (providerCursor.isNull(shortnameIndex)) {
                                event.O(null);
                            } else {
                                event.O(providerCursor.i(shortnameIndex));
                            }
                            event.S(((int) providerCursor.getLong(tippIndex)) != 0);
                            event.A(((int) providerCursor.getLong(cancelledIndex)) != 0);
                            event.K(providerCursor.getLong(modifiedIndex));
                            if (providerCursor.isNull(townIndex)) {
                                event.T(null);
                            } else {
                                event.T(providerCursor.i(townIndex));
                            }
                            if (providerCursor.isNull(venueIndex)) {
                                event.U(null);
                            } else {
                                event.U(providerCursor.i(venueIndex));
                            }
                            if (providerCursor.isNull(zipcodeIndex)) {
                                event.V(null);
                            } else {
                                event.V(providerCursor.i(zipcodeIndex));
                            }
                            if (providerCursor.isNull(streetIndex)) {
                                event.R(null);
                            } else {
                                event.R(providerCursor.i(streetIndex));
                            }
                            event.H((float) providerCursor.getDouble(latitudeIndex));
                            event.J((float) providerCursor.getDouble(longitudeIndex));
                            event.M((int) providerCursor.getLong(qualityIndex));
                            event.B((int) providerCursor.getLong(coreStatusIndex));
                            if (providerCursor.isNull(stagesIndex)) {
                                event.P(null);
                            } else {
                                event.P((int) providerCursor.getLong(stagesIndex));
                            }
                            if (providerCursor.isNull(actsIndex)) {
                                event.y(null);
                            } else {
                                event.y((int) providerCursor.getLong(actsIndex));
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
                        // The return value is computed before the finally block runs, so the
                        // cursor is closed by the time the caller gets the list.
                        return providerEvents;
                    } finally {
                        providerCursor.close();
                    }
                case 2:
                    Database idDatabase = (Database) o;
                    idDatabase.getClass();
                    // There is no ORDER BY, so the order of the ids is left to the database.
                    QueryCursor idCursor = idDatabase.V("SELECT Id FROM event WHERE (Start >= ? OR `End` >= ?) AND Provider = 0");
                    try {
                        idCursor.e(1, since);
                        idCursor.e(2, since);
                        ArrayList ids = new ArrayList();
                        while (idCursor.M()) {
                            // Ids are narrowed to int in the same way as the event Id.
                            ids.add(Integer.valueOf((int) idCursor.getLong(0)));
                        }
                        // With no matching rows this returns an empty array, not null.
                        return (Integer[]) ids.toArray(new Integer[0]);
                    } finally {
                        idCursor.close();
                    }
                case 3:
                    return loadUpcomingEvents(o);
                case 4:
                    return loadActiveEvents(o);
                case 5:
                    return loadPastEvents(o);
                default:
                    Database upcomingDatabase = (Database) o;
                    upcomingDatabase.getClass();
                    // For providers 0, 11 and 21 with Cancelled = 0, this filter and the past
                    // filter split the rows, so a row with a non-NULL Start lands in exactly one.
                    // With since = 100, Start 90 and End 110 is upcoming, and Start 90 with End 95
                    // is past. Start 90 with End NULL is also past, because End >= ? gives NULL
                    // there, not true. A row with a NULL Start is in neither list unless its End
                    // is at or after since. Ties on start are broken by the earlier End.
                    QueryCursor upcomingCursor = upcomingDatabase.V("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND Cancelled = 0 AND (Provider = 0 OR Provider = 11 OR Provider = 21) ORDER BY start ASC, `End` ASC");
                    try {
                        upcomingCursor.e(1, since);
                        upcomingCursor.e(2, since);
                        int idIndex = CursorUtil.k(upcomingCursor, "Id");
                        int providerIndex = CursorUtil.k(upcomingCursor, "Provider");
                        int artistIndex = CursorUtil.k(upcomingCursor, "Artist");
                        int startIndex = CursorUtil.k(upcomingCursor, "Start");
                        int endIndex = CursorUtil.k(upcomingCursor, "End");
                        int lineupIndex = CursorUtil.k(upcomingCursor, "Lineup");
                        int infosIndex = CursorUtil.k(upcomingCursor, "Infos");
                        int flyerIndex = CursorUtil.k(upcomingCursor, "Flyer");
                        int facebookIndex = CursorUtil.k(upcomingCursor, "Facebook");
                        int reviewIndex = CursorUtil.k(upcomingCursor, "Review");
                        int shortnameIndex = CursorUtil.k(upcomingCursor, "Shortname");
                        int tippIndex = CursorUtil.k(upcomingCursor, "Tipp");
                        int cancelledIndex = CursorUtil.k(upcomingCursor, "Cancelled");
                        int modifiedIndex = CursorUtil.k(upcomingCursor, "Modified");
                        int townIndex = CursorUtil.k(upcomingCursor, "Town");
                        int venueIndex = CursorUtil.k(upcomingCursor, "Venue");
                        int zipcodeIndex = CursorUtil.k(upcomingCursor, "Zipcode");
                        int streetIndex = CursorUtil.k(upcomingCursor, "Street");
                        int latitudeIndex = CursorUtil.k(upcomingCursor, "Latitude");
                        int longitudeIndex = CursorUtil.k(upcomingCursor, "Longitude");
                        int qualityIndex = CursorUtil.k(upcomingCursor, "Quality");
                        int coreStatusIndex = CursorUtil.k(upcomingCursor, "CoreStatus");
                        int stagesIndex = CursorUtil.k(upcomingCursor, "Stages");
                        int actsIndex = CursorUtil.k(upcomingCursor, "Acts");
                        int highlightCountIndex = CursorUtil.k(upcomingCursor, "HighlightCount");
                        int importedIndex = CursorUtil.k(upcomingCursor, "Imported");
                        ArrayList upcomingEvents = new ArrayList();
                        while (upcomingCursor.M()) {
                            Event upcomingEvent = new Event();
                            upcomingEvent.F((int) upcomingCursor.getLong(idIndex));
                            upcomingEvent.L((int) upcomingCursor.getLong(providerIndex));
                            upcomingEvent.z(upcomingCursor.i(artistIndex));
                            upcomingEvent.Q(DateConverter.l(upcomingCursor.isNull(startIndex) ? null : Long.valueOf(upcomingCursor.getLong(startIndex))));
                            upcomingEvent.C(DateConverter.l(upcomingCursor.isNull(endIndex) ? null : Long.valueOf(upcomingCursor.getLong(endIndex))));
                            if (upcomingCursor.isNull(lineupIndex)) {
                                upcomingEvent.I(null);
                            } else {
                                upcomingEvent.I(upcomingCursor.i(lineupIndex));
                            }
                            if (upcomingCursor.isNull(infosIndex)) {
                                upcomingEvent.G(null);
                            } else {
                                upcomingEvent.G(upcomingCursor.i(infosIndex));
                            }
                            if (upcomingCursor.isNull(flyerIndex)) {
                                upcomingEvent.E(null);
                            } else {
                                upcomingEvent.E(upcomingCursor.i(flyerIndex));
                            }
                            if (upcomingCursor.isNull(facebookIndex)) {
                                upcomingEvent.D(null);
                            } else {
                                upcomingEvent.D(upcomingCursor.i(facebookIndex));
                            }
                            if (upcomingCursor.isNull(reviewIndex)) {
                                upcomingEvent.N(null);
                            } else {
                                upcomingEvent.N(upcomingCursor.i(reviewIndex));
                            }
                            if (upcomingCursor.isNull(shortnameIndex)) {
                                upcomingEvent.O(null);
                            } else {
                                upcomingEvent.O(upcomingCursor.i(shortnameIndex));
                            }
                            upcomingEvent.S(((int) upcomingCursor.getLong(tippIndex)) != 0);
                            upcomingEvent.A(((int) upcomingCursor.getLong(cancelledIndex)) != 0);
                            upcomingEvent.K(upcomingCursor.getLong(modifiedIndex));
                            if (upcomingCursor.isNull(townIndex)) {
                                upcomingEvent.T(null);
                            } else {
                                upcomingEvent.T(upcomingCursor.i(townIndex));
                            }
                            if (upcomingCursor.isNull(venueIndex)) {
                                upcomingEvent.U(null);
                            } else {
                                upcomingEvent.U(upcomingCursor.i(venueIndex));
                            }
                            if (upcomingCursor.isNull(zipcodeIndex)) {
                                upcomingEvent.V(null);
                            } else {
                                upcomingEvent.V(upcomingCursor.i(zipcodeIndex));
                            }
                            if (upcomingCursor.isNull(streetIndex)) {
                                upcomingEvent.R(null);
                            } else {
                                upcomingEvent.R(upcomingCursor.i(streetIndex));
                            }
                            upcomingEvent.H((float) upcomingCursor.getDouble(latitudeIndex));
                            upcomingEvent.J((float) upcomingCursor.getDouble(longitudeIndex));
                            upcomingEvent.M((int) upcomingCursor.getLong(qualityIndex));
                            upcomingEvent.B((int) upcomingCursor.getLong(coreStatusIndex));
                            if (upcomingCursor.isNull(stagesIndex)) {
                                upcomingEvent.P(null);
                            } else {
                                upcomingEvent.P((int) upcomingCursor.getLong(stagesIndex));
                            }
                            if (upcomingCursor.isNull(actsIndex)) {
                                upcomingEvent.y(null);
                            } else {
                                upcomingEvent.y((int) upcomingCursor.getLong(actsIndex));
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
                        return upcomingEvents;
                    } finally {
                        upcomingCursor.close();
                    }
            }
        } catch (Throwable th) {
            // rethrow never returns normally. The throw here only lets the method end without a
            // return statement after the switch.
            throw rethrow(th);
        }
    }

    /**
     * Lists provider 11 events that start or end at or after since, with the earliest start first.
     */
    private final Object loadUpcomingEvents(Object o) throws Exception {
        long since = this.since;
        Database database = (Database) o;
        database.getClass();
        // This is like kind 1 but for provider 11, and it also has no Cancelled test. `End` is
        // quoted because END is an SQL keyword. ORDER BY start matches Start because SQL column
        // names ignore case.
        QueryCursor cursor = database.V("SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND (Provider = 11) ORDER BY start ASC");
        ArrayList events;
        try {
            cursor.e(1, since);
            cursor.e(2, since);
            int idIndex = CursorUtil.k(cursor, "Id");
            int providerIndex = CursorUtil.k(cursor, "Provider");
            int artistIndex = CursorUtil.k(cursor, "Artist");
            int startIndex = CursorUtil.k(cursor, "Start");
            int endIndex = CursorUtil.k(cursor, "End");
            int lineupIndex = CursorUtil.k(cursor, "Lineup");
            int infosIndex = CursorUtil.k(cursor, "Infos");
            int flyerIndex = CursorUtil.k(cursor, "Flyer");
            int facebookIndex = CursorUtil.k(cursor, "Facebook");
            int reviewIndex = CursorUtil.k(cursor, "Review");
            int shortnameIndex = CursorUtil.k(cursor, "Shortname");
            int tippIndex = CursorUtil.k(cursor, "Tipp");
            int cancelledIndex = CursorUtil.k(cursor, "Cancelled");
            int modifiedIndex = CursorUtil.k(cursor, "Modified");
            int townIndex = CursorUtil.k(cursor, "Town");
            int venueIndex = CursorUtil.k(cursor, "Venue");
            int zipcodeIndex = CursorUtil.k(cursor, "Zipcode");
            int streetIndex = CursorUtil.k(cursor, "Street");
            int latitudeIndex = CursorUtil.k(cursor, "Latitude");
            int longitudeIndex = CursorUtil.k(cursor, "Longitude");
            int qualityIndex = CursorUtil.k(cursor, "Quality");
            int coreStatusIndex = CursorUtil.k(cursor, "CoreStatus");
            int stagesIndex = CursorUtil.k(cursor, "Stages");
            int actsIndex = CursorUtil.k(cursor, "Acts");
            int highlightCountIndex = CursorUtil.k(cursor, "HighlightCount");
            int importedIndex = CursorUtil.k(cursor, "Imported");
            events = new ArrayList<>();
            while (cursor.M()) {
                Event event = new Event();
                event.F((int) cursor.getLong(idIndex));
                event.L((int) cursor.getLong(providerIndex));
                event.z(cursor.i(artistIndex));
                event.Q(DateConverter.l(cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex))));
                event.C(DateConverter.l(cursor.isNull(endIndex) ? null : Long.valueOf(cursor.getLong(endIndex))));
                if (cursor.isNull(lineupIndex)) {
                    event.I(null);
                } else {
                    event.I(cursor.i(lineupIndex));
                }
                if (cursor.isNull(infosIndex)) {
                    event.G(null);
                } else {
                    event.G(cursor.i(infosIndex));
                }
                if (cursor.isNull(flyerIndex)) {
                    event.E(null);
                } else {
                    event.E(cursor.i(flyerIndex));
                }
                if (cursor.isNull(facebookIndex)) {
                    event.D(null);
                } else {
                    event.D(cursor.i(facebookIndex));
                }
                if (cursor.isNull(reviewIndex)) {
                    event.N(null);
                } else {
                    event.N(cursor.i(reviewIndex));
                }
                if (cursor.isNull(shortnameIndex)) {
                    event.O(null);
                } else {
                    event.O(cursor.i(shortnameIndex));
                }
                event.S((int) cursor.getLong(tippIndex) != 0);
                event.A((int) cursor.getLong(cancelledIndex) != 0);
                event.K(cursor.getLong(modifiedIndex));
                if (cursor.isNull(townIndex)) {
                    event.T(null);
                } else {
                    event.T(cursor.i(townIndex));
                }
                if (cursor.isNull(venueIndex)) {
                    event.U(null);
                } else {
                    event.U(cursor.i(venueIndex));
                }
                if (cursor.isNull(zipcodeIndex)) {
                    event.V(null);
                } else {
                    event.V(cursor.i(zipcodeIndex));
                }
                if (cursor.isNull(streetIndex)) {
                    event.R(null);
                } else {
                    event.R(cursor.i(streetIndex));
                }
                event.H((float) cursor.getDouble(latitudeIndex));
                event.J((float) cursor.getDouble(longitudeIndex));
                event.M((int) cursor.getLong(qualityIndex));
                event.B((int) cursor.getLong(coreStatusIndex));
                if (cursor.isNull(stagesIndex)) {
                    event.P(null);
                } else {
                    event.P((int) cursor.getLong(stagesIndex));
                }
                if (cursor.isNull(actsIndex)) {
                    event.y(null);
                } else {
                    event.y((int) cursor.getLong(actsIndex));
                }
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
            cursor.close();
        }
        return events;
    }

    /**
     * Sets the same two fields as the other constructor, but takes since first and kind last.
     */
    public EventQuery(long since, EventDao dao, int kind) {
        this.kind = kind;
        this.since = since;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time. The same throwable object
        // leaves and is never wrapped.
        throw (T) thrown;
    }
}
