/*
 * Runs one of six read-only SQLite queries against a Database and maps the rows into model
 * objects. The mode fixed at construction picks the query. invoke receives the Database as its
 * only argument, prepares a statement, binds day and eventId in the order that query needs, walks
 * the rows, and closes the statement in a finally block. Modes 0 and 1 return lists of EventHolder
 * wrapping Event rows. Modes 2 and 3 return lists of EventEntity wrapping Gig rows joined with
 * their stage and per-gig user options. Mode 4 and every other value return one nullable Integer.
 * All state is three final fields, so an instance always repeats the same query with the same
 * arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import net.dorvirel.festivalknifte.model.*;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ScheduleQuery implements Function1 {
    // selects which of the queries execute() runs
    public final int mode;
    /**
     * Bound as a plain number. Modes 0 and 1 compare it with event Start and End, while the gig
     * queries compare it with the gig Day column, so it has to use the same encoding as whichever
     * column it is compared with.
     */
    public final long day;
    /**
     * The gig queries match it against stage.EventId. Modes 0 and 1 bind it to their third
     * placeholder instead, which is the upper limit on Quality.
     */
    public final int eventId;

    /**
     * Parameter order here is eventId, mode, day. The other two constructors order these values
     * differently, and eventId and mode are both int, so swapping them still compiles but selects
     * a different query.
     */
    public ScheduleQuery (int eventId, int mode, long day, Scheduler scheduler) {
        this.mode = mode;
        this.eventId = eventId;
        this.day = day;
    }

    /**
     * Takes the same three values as the first constructor, but in the order eventId, day, mode,
     * with no extra collaborator.
     */
    public ScheduleQuery (int eventId, long day, int mode) {
        this.mode = mode;
        this.eventId = eventId;
        this.day = day;
    }

    /**
     * Takes the values in the order day, eventId, mode, with an EventDao between them. Only the
     * three values are stored in fields.
     */
    public ScheduleQuery (long day, int eventId, EventDao dao, int mode) {
        this.mode = mode;
        this.day = day;
        this.eventId = eventId;
    }

    /**
     * Called through Function1: casts the argument to Database and switches on mode. The return
     * type is Object, so callers cast according to mode: a List of EventHolder for 0 and 1, a List
     * of EventEntity for 2 and 3, and an Integer or null otherwise. Any mode outside 0 to 4, such
     * as 7 or -1, falls through to the default latest-end query rather than failing.
     */
    @Override public Object invoke(Object o) {
        // The argument must be a Database. Any other type throws ClassCastException here, and a
        // null argument fails at the prepare call below.
        Database db = (Database) o;
        switch (mode) {
            case 0: {
                // Keeps events that start on or after day or end on or after day, so an event
                // already running on day is included. For day = 100: Start 90 with End 120 passes
                // on End, and Start 90 with End 95 fails both tests. A NULL End with Start 90
                // makes the OR yield NULL, which drops the row. Cancelled rows and providers other
                // than 10 and 11 are excluded. End is quoted because it is an SQL keyword.
                String sql = "SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND Cancelled = 0 AND Quality <= ? AND (Provider = 10 OR Provider = 11) ORDER BY start ASC";
                SQLiteStatement cursor = db.prepare(sql);
                try {
                    // Placeholders are numbered from 1, so the pre-increment yields 1 and 2 for
                    // the two day comparisons and 3 for the Quality limit. Reordering the bind
                    // calls would attach values to the wrong conditions.
                    int idx = 0;
                    cursor.bindLong(++idx, day);
                    cursor.bindLong(++idx, day);
                    cursor.bindLong(++idx, eventId);
                    // Each column name is resolved to its position once, before the row loop. A
                    // renamed or absent column therefore surfaces here before any row is read, and
                    // the loop then reads by index only.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                    final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(cursor, "Provider");
                    final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(cursor, "Artist");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(cursor, "Start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(cursor, "End");
                    final int _cursorIndexOfLineup = CursorUtil.getColumnIndexOrThrow(cursor, "Lineup");
                    final int _cursorIndexOfInfos = CursorUtil.getColumnIndexOrThrow(cursor, "Infos");
                    final int _cursorIndexOfFlyer = CursorUtil.getColumnIndexOrThrow(cursor, "Flyer");
                    final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(cursor, "Facebook");
                    final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(cursor, "Review");
                    final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(cursor, "Shortname");
                    final int _cursorIndexOfTipp = CursorUtil.getColumnIndexOrThrow(cursor, "Tipp");
                    final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(cursor, "Cancelled");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "Modified");
                    final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(cursor, "Town");
                    final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(cursor, "Venue");
                    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(cursor, "Zipcode");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(cursor, "Street");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "Latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "Longitude");
                    final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(cursor, "Quality");
                    final int _cursorIndexOfCoreStatus = CursorUtil.getColumnIndexOrThrow(cursor, "CoreStatus");
                    final int _cursorIndexOfStages = CursorUtil.getColumnIndexOrThrow(cursor, "Stages");
                    final int _cursorIndexOfActs = CursorUtil.getColumnIndexOrThrow(cursor, "Acts");
                    final int _cursorIndexOfHighlightCount = CursorUtil.getColumnIndexOrThrow(cursor, "HighlightCount");
                    final int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(cursor, "Imported");
                    // Filled in the ORDER BY order, earliest start first. It stays empty, not
                    // null, when no row matches.
                    final List<EventHolder> result = new ArrayList<EventHolder>();
                    // step advances to the next row and returns false after the last one, which
                    // ends the loop. Each pass builds a fresh Event.
                    while (cursor.step()) {
                        final Event _item;
                        _item = new Event();
                        final int _tmpId;
                        // Integer columns come back as long and are narrowed to int, which keeps
                        // only the low 32 bits. For example, 4294967297 would become 1.
                        _tmpId = (int)(cursor.getLong(_cursorIndexOfId));
                        _item.setId(_tmpId);
                        final int _tmpProvider;
                        _tmpProvider = (int)(cursor.getLong(_cursorIndexOfProvider));
                        _item.setProvider(_tmpProvider);
                        final String _tmpArtist;
                        _tmpArtist = cursor.getText(_cursorIndexOfArtist);
                        _item.setArtist(_tmpArtist);
                        final Date _tmpStart;
                        final Long _tmp;
                        // Start and End may be NULL. A NULL reaches DateConverter.toDate as a null Long
                        // rather than as a number.
                        if (cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getLong(_cursorIndexOfStart);
                        }
                        _tmpStart = DateConverter.toDate(_tmp);
                        _item.setStart(_tmpStart);
                        final Date _tmpEnd;
                        final Long _tmp_1;
                        if (cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getLong(_cursorIndexOfEnd);
                        }
                        _tmpEnd = DateConverter.toDate(_tmp_1);
                        _item.setEnd(_tmpEnd);
                        final String _tmpLineup;
                        // Each nullable text column is checked with isNull first, so an SQL NULL
                        // becomes a Java null instead of going through getText.
                        if (cursor.isNull(_cursorIndexOfLineup)) {
                            _tmpLineup = null;
                        } else {
                            _tmpLineup = cursor.getText(_cursorIndexOfLineup);
                        }
                        _item.setLineup(_tmpLineup);
                        final String _tmpInfos;
                        if (cursor.isNull(_cursorIndexOfInfos)) {
                            _tmpInfos = null;
                        } else {
                            _tmpInfos = cursor.getText(_cursorIndexOfInfos);
                        }
                        _item.setInfos(_tmpInfos);
                        final String _tmpFlyer;
                        if (cursor.isNull(_cursorIndexOfFlyer)) {
                            _tmpFlyer = null;
                        } else {
                            _tmpFlyer = cursor.getText(_cursorIndexOfFlyer);
                        }
                        _item.setFlyer(_tmpFlyer);
                        final String _tmpFacebook;
                        if (cursor.isNull(_cursorIndexOfFacebook)) {
                            _tmpFacebook = null;
                        } else {
                            _tmpFacebook = cursor.getText(_cursorIndexOfFacebook);
                        }
                        _item.setFacebook(_tmpFacebook);
                        final String _tmpReview;
                        if (cursor.isNull(_cursorIndexOfReview)) {
                            _tmpReview = null;
                        } else {
                            _tmpReview = cursor.getText(_cursorIndexOfReview);
                        }
                        _item.setReview(_tmpReview);
                        final String _tmpShortname;
                        if (cursor.isNull(_cursorIndexOfShortname)) {
                            _tmpShortname = null;
                        } else {
                            _tmpShortname = cursor.getText(_cursorIndexOfShortname);
                        }
                        _item.setShortname(_tmpShortname);
                        final boolean _tmpTipp;
                        final int _tmp_2;
                        _tmp_2 = (int)(cursor.getLong(_cursorIndexOfTipp));
                        // A stored flag becomes a boolean by testing the int-cast value for
                        // non-zero, so 1 or 2 give true and 0 gives false.
                        _tmpTipp = _tmp_2 != 0;
                        _item.setTipp(_tmpTipp);
                        final boolean _tmpCancelled;
                        final int _tmp_3;
                        _tmp_3 = (int)(cursor.getLong(_cursorIndexOfCancelled));
                        // The WHERE clause admits only Cancelled = 0, so every Event this query
                        // builds receives false here.
                        _tmpCancelled = _tmp_3 != 0;
                        _item.setCancelled(_tmpCancelled);
                        final long _tmpModified;
                        // Modified is kept as a full long, not narrowed like the int columns, so
                        // no bits are dropped.
                        _tmpModified = cursor.getLong(_cursorIndexOfModified);
                        _item.setModified(_tmpModified);
                        final String _tmpTown;
                        if (cursor.isNull(_cursorIndexOfTown)) {
                            _tmpTown = null;
                        } else {
                            _tmpTown = cursor.getText(_cursorIndexOfTown);
                        }
                        _item.setTown(_tmpTown);
                        final String _tmpVenue;
                        if (cursor.isNull(_cursorIndexOfVenue)) {
                            _tmpVenue = null;
                        } else {
                            _tmpVenue = cursor.getText(_cursorIndexOfVenue);
                        }
                        _item.setVenue(_tmpVenue);
                        final String _tmpZipcode;
                        if (cursor.isNull(_cursorIndexOfZipcode)) {
                            _tmpZipcode = null;
                        } else {
                            _tmpZipcode = cursor.getText(_cursorIndexOfZipcode);
                        }
                        _item.setZipcode(_tmpZipcode);
                        final String _tmpStreet;
                        if (cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpStreet = null;
                        } else {
                            _tmpStreet = cursor.getText(_cursorIndexOfStreet);
                        }
                        _item.setStreet(_tmpStreet);
                        final float _tmpLatitude;
                        // Coordinates are read as double and narrowed to float, which keeps
                        // roughly seven significant decimal digits.
                        _tmpLatitude = (float)(cursor.getDouble(_cursorIndexOfLatitude));
                        _item.setLatitude(_tmpLatitude);
                        final float _tmpLongitude;
                        _tmpLongitude = (float)(cursor.getDouble(_cursorIndexOfLongitude));
                        _item.setLongitude(_tmpLongitude);
                        final int _tmpQuality;
                        _tmpQuality = (int)(cursor.getLong(_cursorIndexOfQuality));
                        // Because of the WHERE clause, Quality here is never above the limit taken
                        // from eventId.
                        _item.setQuality(_tmpQuality);
                        final int _tmpCoreStatus;
                        _tmpCoreStatus = (int)(cursor.getLong(_cursorIndexOfCoreStatus));
                        _item.setCoreStatus(_tmpCoreStatus);
                        final Integer _tmpStages;
                        final Integer _tmp_4;
                        // Stages, Acts and HighlightCount map to Integer, so a NULL column stays
                        // null instead of turning into 0. A present value is narrowed to int like
                        // the other integer columns.
                        if (cursor.isNull(_cursorIndexOfStages)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = (int)(cursor.getLong(_cursorIndexOfStages));
                        }
                        _tmpStages = _tmp_4;
                        _item.setStages(_tmpStages);
                        final Integer _tmpActs;
                        final Integer _tmp_5;
                        if (cursor.isNull(_cursorIndexOfActs)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = (int)(cursor.getLong(_cursorIndexOfActs));
                        }
                        _tmpActs = _tmp_5;
                        _item.setActs(_tmpActs);
                        final Integer _tmpHighlightCount;
                        final Integer _tmp_6;
                        if (cursor.isNull(_cursorIndexOfHighlightCount)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = (int)(cursor.getLong(_cursorIndexOfHighlightCount));
                        }
                        _tmpHighlightCount = _tmp_6;
                        // highlightCount and imported are assigned directly as fields, while every
                        // other property above goes through a setter.
                        _item.highlightCount = _tmpHighlightCount;
                        final boolean _tmpImported;
                        final int _tmp_7;
                        _tmp_7 = (int)(cursor.getLong(_cursorIndexOfImported));
                        _tmpImported = _tmp_7 != 0;
                        _item.imported = _tmpImported;
                        // Each Event is wrapped in a new EventHolder. Only its event field is set
                        // in this loop.
                        final EventHolder _item_1 = new EventHolder();
                        _item_1.event = _item;
                        result.add(_item_1);
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed after the list is complete.
                    return result;
                } finally {
                    // Closing in finally releases the prepared statement even when binding, a
                    // column lookup or a converter throws.
                    cursor.close();
                }
            }
            case 1: {
                // Identical to the mode 0 query apart from CoreStatus > 0. For the same day and
                // eventId, this list is therefore a subset of mode 0's list, in the same start
                // order.
                String sql = "SELECT * FROM event WHERE (Start >= ? OR `End` >= ?) AND Cancelled = 0 AND CoreStatus > 0 AND Quality <= ? AND (Provider = 10 OR Provider = 11) ORDER BY start ASC";
                SQLiteStatement cursor = db.prepare(sql);
                try {
                    int idx = 0;
                    cursor.bindLong(++idx, day);
                    cursor.bindLong(++idx, day);
                    // As in mode 0, the third placeholder, the Quality limit, is filled from
                    // eventId.
                    cursor.bindLong(++idx, eventId);
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                    final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(cursor, "Provider");
                    final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(cursor, "Artist");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(cursor, "Start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(cursor, "End");
                    final int _cursorIndexOfLineup = CursorUtil.getColumnIndexOrThrow(cursor, "Lineup");
                    final int _cursorIndexOfInfos = CursorUtil.getColumnIndexOrThrow(cursor, "Infos");
                    final int _cursorIndexOfFlyer = CursorUtil.getColumnIndexOrThrow(cursor, "Flyer");
                    final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(cursor, "Facebook");
                    final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(cursor, "Review");
                    final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(cursor, "Shortname");
                    final int _cursorIndexOfTipp = CursorUtil.getColumnIndexOrThrow(cursor, "Tipp");
                    final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(cursor, "Cancelled");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "Modified");
                    final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(cursor, "Town");
                    final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(cursor, "Venue");
                    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(cursor, "Zipcode");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(cursor, "Street");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "Latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "Longitude");
                    final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(cursor, "Quality");
                    final int _cursorIndexOfCoreStatus = CursorUtil.getColumnIndexOrThrow(cursor, "CoreStatus");
                    final int _cursorIndexOfStages = CursorUtil.getColumnIndexOrThrow(cursor, "Stages");
                    final int _cursorIndexOfActs = CursorUtil.getColumnIndexOrThrow(cursor, "Acts");
                    final int _cursorIndexOfHighlightCount = CursorUtil.getColumnIndexOrThrow(cursor, "HighlightCount");
                    final int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(cursor, "Imported");
                    final List<EventHolder> result = new ArrayList<EventHolder>();
                    // The row mapping repeats mode 0 field for field. A column added to the event
                    // table needs the same change in both loops.
                    while (cursor.step()) {
                        final Event _item;
                        _item = new Event();
                        final int _tmpId;
                        _tmpId = (int)(cursor.getLong(_cursorIndexOfId));
                        _item.setId(_tmpId);
                        final int _tmpProvider;
                        _tmpProvider = (int)(cursor.getLong(_cursorIndexOfProvider));
                        _item.setProvider(_tmpProvider);
                        final String _tmpArtist;
                        _tmpArtist = cursor.getText(_cursorIndexOfArtist);
                        _item.setArtist(_tmpArtist);
                        final Date _tmpStart;
                        final Long _tmp;
                        if (cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getLong(_cursorIndexOfStart);
                        }
                        _tmpStart = DateConverter.toDate(_tmp);
                        _item.setStart(_tmpStart);
                        final Date _tmpEnd;
                        final Long _tmp_1;
                        if (cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getLong(_cursorIndexOfEnd);
                        }
                        _tmpEnd = DateConverter.toDate(_tmp_1);
                        _item.setEnd(_tmpEnd);
                        final String _tmpLineup;
                        if (cursor.isNull(_cursorIndexOfLineup)) {
                            _tmpLineup = null;
                        } else {
                            _tmpLineup = cursor.getText(_cursorIndexOfLineup);
                        }
                        _item.setLineup(_tmpLineup);
                        final String _tmpInfos;
                        if (cursor.isNull(_cursorIndexOfInfos)) {
                            _tmpInfos = null;
                        } else {
                            _tmpInfos = cursor.getText(_cursorIndexOfInfos);
                        }
                        _item.setInfos(_tmpInfos);
                        final String _tmpFlyer;
                        if (cursor.isNull(_cursorIndexOfFlyer)) {
                            _tmpFlyer = null;
                        } else {
                            _tmpFlyer = cursor.getText(_cursorIndexOfFlyer);
                        }
                        _item.setFlyer(_tmpFlyer);
                        final String _tmpFacebook;
                        if (cursor.isNull(_cursorIndexOfFacebook)) {
                            _tmpFacebook = null;
                        } else {
                            _tmpFacebook = cursor.getText(_cursorIndexOfFacebook);
                        }
                        _item.setFacebook(_tmpFacebook);
                        final String _tmpReview;
                        if (cursor.isNull(_cursorIndexOfReview)) {
                            _tmpReview = null;
                        } else {
                            _tmpReview = cursor.getText(_cursorIndexOfReview);
                        }
                        _item.setReview(_tmpReview);
                        final String _tmpShortname;
                        if (cursor.isNull(_cursorIndexOfShortname)) {
                            _tmpShortname = null;
                        } else {
                            _tmpShortname = cursor.getText(_cursorIndexOfShortname);
                        }
                        _item.setShortname(_tmpShortname);
                        final boolean _tmpTipp;
                        final int _tmp_2;
                        _tmp_2 = (int)(cursor.getLong(_cursorIndexOfTipp));
                        _tmpTipp = _tmp_2 != 0;
                        _item.setTipp(_tmpTipp);
                        final boolean _tmpCancelled;
                        final int _tmp_3;
                        _tmp_3 = (int)(cursor.getLong(_cursorIndexOfCancelled));
                        _tmpCancelled = _tmp_3 != 0;
                        // As in mode 0, the Cancelled = 0 condition makes this false for every
                        // row.
                        _item.setCancelled(_tmpCancelled);
                        final long _tmpModified;
                        _tmpModified = cursor.getLong(_cursorIndexOfModified);
                        _item.setModified(_tmpModified);
                        final String _tmpTown;
                        if (cursor.isNull(_cursorIndexOfTown)) {
                            _tmpTown = null;
                        } else {
                            _tmpTown = cursor.getText(_cursorIndexOfTown);
                        }
                        _item.setTown(_tmpTown);
                        final String _tmpVenue;
                        if (cursor.isNull(_cursorIndexOfVenue)) {
                            _tmpVenue = null;
                        } else {
                            _tmpVenue = cursor.getText(_cursorIndexOfVenue);
                        }
                        _item.setVenue(_tmpVenue);
                        final String _tmpZipcode;
                        if (cursor.isNull(_cursorIndexOfZipcode)) {
                            _tmpZipcode = null;
                        } else {
                            _tmpZipcode = cursor.getText(_cursorIndexOfZipcode);
                        }
                        _item.setZipcode(_tmpZipcode);
                        final String _tmpStreet;
                        if (cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpStreet = null;
                        } else {
                            _tmpStreet = cursor.getText(_cursorIndexOfStreet);
                        }
                        _item.setStreet(_tmpStreet);
                        final float _tmpLatitude;
                        _tmpLatitude = (float)(cursor.getDouble(_cursorIndexOfLatitude));
                        _item.setLatitude(_tmpLatitude);
                        final float _tmpLongitude;
                        _tmpLongitude = (float)(cursor.getDouble(_cursorIndexOfLongitude));
                        _item.setLongitude(_tmpLongitude);
                        final int _tmpQuality;
                        _tmpQuality = (int)(cursor.getLong(_cursorIndexOfQuality));
                        _item.setQuality(_tmpQuality);
                        final int _tmpCoreStatus;
                        _tmpCoreStatus = (int)(cursor.getLong(_cursorIndexOfCoreStatus));
                        // Every row reaching this point has a CoreStatus of at least 1, since the
                        // query requires CoreStatus > 0.
                        _item.setCoreStatus(_tmpCoreStatus);
                        final Integer _tmpStages;
                        final Integer _tmp_4;
                        if (cursor.isNull(_cursorIndexOfStages)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = (int)(cursor.getLong(_cursorIndexOfStages));
                        }
                        _tmpStages = _tmp_4;
                        _item.setStages(_tmpStages);
                        final Integer _tmpActs;
                        final Integer _tmp_5;
                        if (cursor.isNull(_cursorIndexOfActs)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = (int)(cursor.getLong(_cursorIndexOfActs));
                        }
                        _tmpActs = _tmp_5;
                        _item.setActs(_tmpActs);
                        final Integer _tmpHighlightCount;
                        final Integer _tmp_6;
                        if (cursor.isNull(_cursorIndexOfHighlightCount)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = (int)(cursor.getLong(_cursorIndexOfHighlightCount));
                        }
                        _tmpHighlightCount = _tmp_6;
                        _item.highlightCount = _tmpHighlightCount;
                        final boolean _tmpImported;
                        final int _tmp_7;
                        _tmp_7 = (int)(cursor.getLong(_cursorIndexOfImported));
                        _tmpImported = _tmp_7 != 0;
                        _item.imported = _tmpImported;
                        final EventHolder _item_1 = new EventHolder();
                        _item_1.event = _item;
                        result.add(_item_1);
                    }
                    // Empty list when no event passes the filters.
                    return result;
                } finally {
                    cursor.close();
                }
            }
            case 2: {
                // Joins each gig to its stage and to its optional gig_option row, and renames the
                // stage and option columns so they cannot clash with gig columns of the same name.
                // WHERE tests stage.EventId = ?, so a gig without a matching stage has a NULL
                // EventId and is dropped, which makes the stage join act like an inner join.
                // Hidden IS NULL keeps gigs that have no gig_option row. Deleted must be NULL or
                // 0. Rows sort by Start, then by End.
                String sql = "SELECT gig.*, stage.EventId, stage.Name AS StageName, stage.Description AS StageDescription, stage.Prio AS StagePrio, stage.Color AS StageColor," +
                        "gig_option.Hidden AS Hidden, gig_option.Highlighted AS Highlighted, gig_option.Note AS UserNote, gig_option.UserModified AS UserModified, gig_option.DidAlarm AS DidAlarm " +
                        "FROM gig " +
                        "LEFT JOIN stage ON stage.Id = gig.StageId " +
                        "LEFT JOIN gig_option ON gig_option.ID = gig.ID " +
                        "WHERE stage.EventId = ? AND day = ? AND (Hidden IS NULL OR Hidden = 0) AND (gig.Deleted IS NULL OR gig.Deleted = 0) " +
                        "ORDER BY Start ASC, `End` ASC ";
                // Follows the same prepare, bind, read and close shape as modes 0 and 1.
                SQLiteStatement cursor = db.prepare(sql);
                try {
                    int idx = 0;
                    // Here eventId is bound first and day second, the reverse of modes 0 and 1,
                    // matching stage.EventId = ? before day = ?.
                    cursor.bindLong(++idx, eventId);
                    cursor.bindLong(++idx, day);
                    // Only gig.* supplies an unaliased Id, so this index points at the gig Id, not
                    // the stage Id.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                    final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(cursor, "StageId");
                    final int _cursorIndexOfBand = CursorUtil.getColumnIndexOrThrow(cursor, "Band");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "Note");
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "Day");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(cursor, "Start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(cursor, "End");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "Deleted");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "Modified");
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(cursor, "EventId");
                    final int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(cursor, "StageName");
                    final int _cursorIndexOfStageDescription = CursorUtil.getColumnIndexOrThrow(cursor, "StageDescription");
                    final int _cursorIndexOfStagePrio = CursorUtil.getColumnIndexOrThrow(cursor, "StagePrio");
                    final int _cursorIndexOfStageColor = CursorUtil.getColumnIndexOrThrow(cursor, "StageColor");
                    final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(cursor, "Hidden");
                    final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(cursor, "Highlighted");
                    final int _cursorIndexOfUserNote = CursorUtil.getColumnIndexOrThrow(cursor, "UserNote");
                    final int _cursorIndexOfUserModified = CursorUtil.getColumnIndexOrThrow(cursor, "UserModified");
                    final int _cursorIndexOfDidAlarm = CursorUtil.getColumnIndexOrThrow(cursor, "DidAlarm");
                    // Holds one EventEntity per gig row, in Start then End order. It is empty when
                    // the event has no visible, undeleted gigs on day.
                    final List<EventEntity> result = new ArrayList<EventEntity>();
                    while(cursor.step()) {
                        final EventEntity _item;
                        _item = new EventEntity();
                        // Declared before the gig mapping but first used for the Hidden flag near
                        // the end of the row.
                        int _tmp;
                        final Gig _item_1;
                        // The Gig is filled first and attached to the EventEntity only after the
                        // stage and option columns have been copied onto the entity.
                        _item_1 = new Gig();
                        final int _tmpId;
                        _tmpId = (int)(cursor.getLong(_cursorIndexOfId));
                        _item_1.setId(_tmpId);
                        final int _tmpStageId;
                        _tmpStageId = (int)(cursor.getLong(_cursorIndexOfStageId));
                        _item_1.setStageId(_tmpStageId);
                        final String _tmpBand;
                        _tmpBand = cursor.getText(_cursorIndexOfBand);
                        _item_1.setBand(_tmpBand);
                        final String _tmpNote;
                        _tmpNote = cursor.getText(_cursorIndexOfNote);
                        _item_1.setNote(_tmpNote);
                        final Date _tmpDay;
                        final Long _tmp_1;
                        // Day becomes a Date, while Start and End become TimeOfDay values through
                        // TimeUtil. A NULL in any of them is passed on as a null Long.
                        if (cursor.isNull(_cursorIndexOfDay)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getLong(_cursorIndexOfDay);
                        }
                        _tmpDay = DateConverter.toDate(_tmp_1);
                        _item_1.setDay(_tmpDay);
                        final TimeOfDay _tmpStart;
                        final Long _tmp_2;
                        if (cursor.isNull(_cursorIndexOfStart)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = cursor.getLong(_cursorIndexOfStart);
                        }
                        // Start and End go through TimeUtil.toTime and become TimeOfDay values,
                        // while Day above becomes a Date, because Gig stores the calendar day and
                        // the time of day separately.
                        _tmpStart = TimeUtil.toTime(_tmp_2);
                        _item_1.setStart(_tmpStart);
                        final TimeOfDay _tmpEnd;
                        final Long _tmp_3;
                        if (cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = cursor.getLong(_cursorIndexOfEnd);
                        }
                        _tmpEnd = TimeUtil.toTime(_tmp_3);
                        _item_1.setEnd(_tmpEnd);
                        final Long _tmpDeleted;
                        if (cursor.isNull(_cursorIndexOfDeleted)) {
                            _tmpDeleted = null;
                        } else {
                            _tmpDeleted = cursor.getLong(_cursorIndexOfDeleted);
                        }
                        // Kept as a nullable Long. Given the WHERE clause, it is either null or 0
                        // for every row returned.
                        _item_1.setDeleted(_tmpDeleted);
                        final long _tmpModified;
                        _tmpModified = cursor.getLong(_cursorIndexOfModified);
                        _item_1.setModified(_tmpModified);
                        cursor.getLong(_cursorIndexOfEventId);
                        final String _tmpName;
                        _tmpName = cursor.getText(_cursorIndexOfStageName);
                        // Stage name, description and colour are copied onto the EventEntity
                        // itself, not onto the nested Gig.
                        _item.setName(_tmpName);
                        final String _tmpDescription;
                        _tmpDescription = cursor.getText(_cursorIndexOfStageDescription);
                        _item.setDescription(_tmpDescription);
                        cursor.getLong(_cursorIndexOfStagePrio);
                        final String _tmpColor;
                        _tmpColor = cursor.getText(_cursorIndexOfStageColor);
                        _item.setColor(_tmpColor);
                        final boolean _tmpHidden;
                        _tmp = (int)(cursor.getLong(_cursorIndexOfHidden));
                        _tmpHidden = _tmp != 0;
                        // The WHERE clause admits only rows whose Hidden is NULL or 0.
                        _item.hidden = _tmpHidden;
                        final boolean _tmpHighlighted;
                        final int _tmp_4;
                        _tmp_4 = (int)(cursor.getLong(_cursorIndexOfHighlighted));
                        _tmpHighlighted = _tmp_4 != 0;
                        _item.highlighted = _tmpHighlighted;
                        final String _tmpUserNote;
                        if (cursor.isNull(_cursorIndexOfUserNote)) {
                            _tmpUserNote = null;
                        } else {
                            _tmpUserNote = cursor.getText(_cursorIndexOfUserNote);
                        }
                        // UserNote is NULL whenever the gig has no gig_option row, and the isNull
                        // check turns that into a Java null.
                        _item.userNote = _tmpUserNote;
                        final long _tmpUserModified;
                        _tmpUserModified = cursor.getLong(_cursorIndexOfUserModified);
                        _item.userModified = _tmpUserModified;
                        final boolean _tmpDidAlarm;
                        final int _tmp_5;
                        _tmp_5 = (int)(cursor.getLong(_cursorIndexOfDidAlarm));
                        _tmpDidAlarm = _tmp_5 != 0;
                        _item.didAlarm = _tmpDidAlarm;
                        // The Gig is attached last, once every entity field has been set.
                        _item.gig = _item_1;
                        result.add(_item);
                    }
                    // The finally block below still closes the statement after this return.
                    return result;
                } finally {
                    cursor.close();
                }
            }
            // Mode 3 returns the same kind of EventEntity list as mode 2 but keeps hidden gigs.
            case 3: return loadGigs(db);
            // Mode 4 returns the earliest gig Start on day for this event, as a nullable Integer.
            case 4: return queryEarliestStart(db);
            // Any mode other than 0 to 4 lands here and returns the latest end time as a nullable
            // Integer.
            default: {
                // The inner two-argument MAX is SQLite's scalar form and picks, for each gig, the
                // later of End and Start+30; the outer MAX then aggregates across gigs. Start 600
                // with End 620 gives 630, and Start 600 with End 700 gives 700. A scalar MAX with
                // a NULL argument is NULL and the aggregate skips NULLs, so a gig with a NULL End
                // contributes nothing. Stage and Gig match the lowercase tables because SQLite
                // table names ignore case. Filters apply to event, day and Hidden only.
                String sql = "SELECT MAX(MAX(End, Start+30)) FROM gig " +
                        "LEFT JOIN stage ON stage.Id = gig.StageId " +
                        "LEFT JOIN gig_option ON gig_option.ID = gig.ID " +
                        "WHERE Stage.EventId = ? AND Gig.Day = ? AND (Hidden IS NULL OR Hidden = 0)";
                SQLiteStatement cursor = db.prepare(sql);
                try {
                    int idx = 0;
                    // eventId first and day second, matching Stage.EventId = ? before Gig.Day = ?.
                    cursor.bindLong(++idx, eventId);
                    cursor.bindLong(++idx, day);
                    Integer _result;
                    // An aggregate without GROUP BY yields exactly one row even when no gig
                    // matches, so the no-match case normally shows up as a NULL column. The else
                    // branch covers a statement that produces no row at all.
                    if (cursor.step()) {
                        final Integer _tmp;
                        if (cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // The long result is narrowed to int, keeping its low 32 bits.
                            _tmp = (int)(cursor.getLong(0));
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    // null means either no gig matched or every matched gig had a NULL Start or
                    // End.
                    return _result;
                } finally {
                    // Released in finally so the statement is closed even if step or getLong
                    // throws.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Uses the same join, columns and row mapping as mode 2, but without the Hidden test, so gigs
     * the user hid are returned with hidden read from gig_option. Deleted gigs are still excluded,
     * and ordering is still by Start, then End.
     */
    private Object loadGigs (Database db) {
        // The missing Hidden condition is the only difference from the mode 2 query string.
        final String sql = "SELECT gig.*, stage.EventId, stage.Name AS StageName, stage.Description AS StageDescription, stage.Prio AS StagePrio, stage.Color AS StageColor," +
                "gig_option.Hidden AS Hidden, gig_option.Highlighted AS Highlighted, gig_option.Note AS UserNote, gig_option.UserModified AS UserModified," +
                "gig_option.DidAlarm AS DidAlarm " +
                "FROM gig " +
                "LEFT JOIN stage ON stage.Id = gig.StageId " +
                "LEFT JOIN gig_option ON gig_option.ID = gig.ID " +
                "WHERE stage.EventId = ? AND day = ? AND (gig.Deleted IS NULL OR gig.Deleted = 0) " +
                "ORDER BY Start ASC, `End` ASC ";
        SQLiteStatement cursor = db.prepare(sql);
        try {
            int idx = 0;
            // Bound in the same order as mode 2: eventId, then day.
            cursor.bindLong(++idx, eventId);
            cursor.bindLong(++idx, day);
            // Column positions are resolved once per call, before iterating.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(cursor, "StageId");
            final int _cursorIndexOfBand = CursorUtil.getColumnIndexOrThrow(cursor, "Band");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "Note");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "Day");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(cursor, "Start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(cursor, "End");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "Deleted");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "Modified");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(cursor, "EventId");
            final int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(cursor, "StageName");
            final int _cursorIndexOfStageDescription = CursorUtil.getColumnIndexOrThrow(cursor, "StageDescription");
            final int _cursorIndexOfStagePrio = CursorUtil.getColumnIndexOrThrow(cursor, "StagePrio");
            final int _cursorIndexOfStageColor = CursorUtil.getColumnIndexOrThrow(cursor, "StageColor");
            final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(cursor, "Hidden");
            final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(cursor, "Highlighted");
            final int _cursorIndexOfUserNote = CursorUtil.getColumnIndexOrThrow(cursor, "UserNote");
            final int _cursorIndexOfUserModified = CursorUtil.getColumnIndexOrThrow(cursor, "UserModified");
            final int _cursorIndexOfDidAlarm = CursorUtil.getColumnIndexOrThrow(cursor, "DidAlarm");
            final List<EventEntity> result = new ArrayList<EventEntity>();
            // Builds one EventEntity with a nested Gig per row and stops when step returns false.
            while(cursor.step()) {
                final EventEntity _item;
                _item = new EventEntity();
                final Gig _item_1;
                _item_1 = new Gig();
                final int _tmpId;
                _tmpId = (int)(cursor.getLong(_cursorIndexOfId));
                _item_1.setId(_tmpId);
                final int _tmpStageId;
                _tmpStageId = (int)(cursor.getLong(_cursorIndexOfStageId));
                _item_1.setStageId(_tmpStageId);
                final String _tmpBand;
                _tmpBand = cursor.getText(_cursorIndexOfBand);
                _item_1.setBand(_tmpBand);
                final String _tmpNote;
                _tmpNote = cursor.getText(_cursorIndexOfNote);
                _item_1.setNote(_tmpNote);
                final Date _tmpDay;
                final Long _tmp_1;
                if (cursor.isNull(_cursorIndexOfDay)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getLong(_cursorIndexOfDay);
                }
                _tmpDay = DateConverter.toDate(_tmp_1);
                _item_1.setDay(_tmpDay);
                final TimeOfDay _tmpStart;
                final Long _tmp_2;
                if (cursor.isNull(_cursorIndexOfStart)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getLong(_cursorIndexOfStart);
                }
                _tmpStart = TimeUtil.toTime(_tmp_2);
                _item_1.setStart(_tmpStart);
                final TimeOfDay _tmpEnd;
                final Long _tmp_3;
                if (cursor.isNull(_cursorIndexOfEnd)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = cursor.getLong(_cursorIndexOfEnd);
                }
                _tmpEnd = TimeUtil.toTime(_tmp_3);
                _item_1.setEnd(_tmpEnd);
                final Long _tmpDeleted;
                if (cursor.isNull(_cursorIndexOfDeleted)) {
                    _tmpDeleted = null;
                } else {
                    _tmpDeleted = cursor.getLong(_cursorIndexOfDeleted);
                }
                _item_1.setDeleted(_tmpDeleted);
                final long _tmpModified;
                _tmpModified = cursor.getLong(_cursorIndexOfModified);
                _item_1.setModified(_tmpModified);
                cursor.getLong(_cursorIndexOfEventId);
                final String _tmpName;
                _tmpName = cursor.getText(_cursorIndexOfStageName);
                _item.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = cursor.getText(_cursorIndexOfStageDescription);
                _item.setDescription(_tmpDescription);
                cursor.getLong(_cursorIndexOfStagePrio);
                final String _tmpColor;
                _tmpColor = cursor.getText(_cursorIndexOfStageColor);
                _item.setColor(_tmpColor);
                final boolean _tmpHidden;
                final int _tmp_4;
                _tmp_4 = (int)(cursor.getLong(_cursorIndexOfHidden));
                _tmpHidden = _tmp_4 != 0;
                // Unlike mode 2, rows with a non-zero Hidden reach this point, so hidden can be
                // true here.
                _item.hidden = _tmpHidden;
                final boolean _tmpHighlighted;
                final int _tmp_5;
                _tmp_5 = (int)(cursor.getLong(_cursorIndexOfHighlighted));
                _tmpHighlighted = _tmp_5 != 0;
                _item.highlighted = _tmpHighlighted;
                final String _tmpUserNote;
                if (cursor.isNull(_cursorIndexOfUserNote)) {
                    _tmpUserNote = null;
                } else {
                    _tmpUserNote = cursor.getText(_cursorIndexOfUserNote);
                }
                _item.userNote = _tmpUserNote;
                final long _tmpUserModified;
                _tmpUserModified = cursor.getLong(_cursorIndexOfUserModified);
                _item.userModified = _tmpUserModified;
                final boolean _tmpDidAlarm;
                final int _tmp_6;
                _tmp_6 = (int)(cursor.getLong(_cursorIndexOfDidAlarm));
                _tmpDidAlarm = _tmp_6 != 0;
                _item.didAlarm = _tmpDidAlarm;
                // The Gig is attached after the entity's own fields are filled, mirroring mode 2.
                _item.gig = _item_1;
                result.add(_item);
            }
            // Returns an empty list, not null, when the event has no undeleted gigs on day.
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Looks up the earliest gig Start on day for the event, ignoring hidden gigs, and returns null
     * when none qualify. MIN skips NULL Start values, so gigs without a start time do not affect
     * the result.
     */
    private Object queryEarliestStart(Database db) {
        // Filters on event, day and Hidden only. Start is returned in its stored integer form, not
        // converted to a TimeOfDay, so callers get the same units as the Start column.
        String sql = "SELECT MIN(Start) FROM gig " +
                "LEFT JOIN stage ON stage.Id = gig.StageId " +
                "LEFT JOIN gig_option ON gig_option.ID = gig.ID " +
                "WHERE Stage.EventId = ? AND Gig.Day = ? AND (Hidden IS NULL OR Hidden = 0)";
        SQLiteStatement cursor = db.prepare(sql);
        try {
            int idx = 0;
            // eventId fills Stage.EventId = ? and day fills Gig.Day = ?, in that order.
            cursor.bindLong(++idx, eventId);
            cursor.bindLong(++idx, day);
            Integer _result;
            // As with the MAX query, the aggregate yields one row, and a NULL in it means no
            // qualifying Start.
            if (cursor.step()) {
                final Integer _tmp;
                if (cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    // Narrowed from long to int, keeping the low 32 bits.
                    _tmp = (int)(cursor.getLong(0));
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closed in finally so the statement is released on both the return path and the
            // exception path.
            cursor.close();
        }
    }
}
