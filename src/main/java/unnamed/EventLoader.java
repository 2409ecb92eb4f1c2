/*
 * A Function1 whose work is chosen by the kind field. Kinds 0, 1 and 2 take a Database and look up
 * one event row by the stored shortName. Any other kind takes a String and merges it with
 * shortName. The three lookups run the same select-and-map steps and differ only in the Provider
 * values their SQL admits: 0 or 1, 20 or 21, and 10 or 11. Each lookup prepares a statement, binds
 * shortName to its single placeholder, resolves every column index by name, maps at most the first
 * row into an Event wrapped in an EventHolder, and closes the statement in a finally block.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import net.dorvirel.festivalknifte.model.*;

public final class EventLoader implements Function1 {

    /**
     * Chooses the branch in invoke. It is set once in a constructor and never reassigned, so an
     * instance does the same job on every call.
     */
    public final int kind;
    /**
     * Bound as the only query parameter in the lookup branches and used as the string to merge
     * with in the default branch.
     */
    public final String shortName;

    /**
     * Fixes kind at 3, which matches no case label, so invoke always takes the default
     * string-merging branch for instances built this way.
     */
    public EventLoader(final String shortName) {
        this.kind = 3;
        this.shortName = shortName;
    }

    /**
     * The caller's n becomes kind as given. 0, 1 and 2 select the three lookups, and any other
     * value falls to the default branch.
     */
    public EventLoader(final String shortName, final Scheduler provider, final int n) {
        super();
        kind = n;
        this.shortName = shortName;
    }

    @Override
    public final Object invoke(final Object input) {
        // Read once into a local so that every branch binds or merges the same value.
        String shortName = this.shortName;

        // The type of input depends on kind: a Database for 0 to 2 and a String otherwise. A
        // mismatch fails at the cast with ClassCastException before any query runs.
        switch (this.kind) {
            case 0: {
                final Database db = (Database) input;
                // The IN (0, 1) filter limits this lookup to rows whose Provider is 0 or 1. A row
                // with the same Shortname under another provider is not seen here.
                final String sql = "SELECT * FROM event WHERE Shortname = ? AND Provider IN (0, 1)";
                // The prepared statement serves both as the parameter binder and as the row
                // cursor. From here on it must reach close, which the finally block ensures even
                // if binding, a column lookup or a getter throws.
                final SQLiteStatement _cursor = db.prepare(sql);
                try {
                    // Placeholders are numbered from 1, so index 1 is the single ? in the SQL.
                    int _argIndex = 1;
                    _cursor.bindText(_argIndex, shortName);
                    // Indices are resolved by column name rather than by position, so the mapping
                    // stays correct whatever order SELECT * returns the columns in. All 26 lookups
                    // finish before the first step.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
                    final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "Provider");
                    final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "Artist");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "Start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "End");
                    final int _cursorIndexOfLineup = CursorUtil.getColumnIndexOrThrow(_cursor, "Lineup");
                    final int _cursorIndexOfInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "Infos");
                    final int _cursorIndexOfFlyer = CursorUtil.getColumnIndexOrThrow(_cursor, "Flyer");
                    final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "Facebook");
                    final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "Review");
                    final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_cursor, "Shortname");
                    final int _cursorIndexOfTipp = CursorUtil.getColumnIndexOrThrow(_cursor, "Tipp");
                    final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "Cancelled");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "Modified");
                    final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "Town");
                    final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "Venue");
                    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "Zipcode");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "Street");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
                    final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "Quality");
                    final int _cursorIndexOfCoreStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CoreStatus");
                    final int _cursorIndexOfStages = CursorUtil.getColumnIndexOrThrow(_cursor, "Stages");
                    final int _cursorIndexOfActs = CursorUtil.getColumnIndexOrThrow(_cursor, "Acts");
                    final int _cursorIndexOfHighlightCount = CursorUtil.getColumnIndexOrThrow(_cursor, "HighlightCount");
                    final int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(_cursor, "Imported");
                    // Stays null when no row matches, so callers get null rather than an empty
                    // EventHolder.
                    final EventHolder _result;
                    // step is called once, so only the first matching row is mapped even if
                    // several events share this Shortname and provider range.
                    if (_cursor.step()) {
                        final EventHolder _tmpEvent;
                        final Event _entity = new Event();
                        // Id and Provider are read as longs and narrowed to int with no null
                        // check.
                        _entity.setId((int) (_cursor.getLong(_cursorIndexOfId)));
                        _entity.setProvider((int) (_cursor.getLong(_cursorIndexOfProvider)));
                        // Artist is read with no isNull test, unlike the other text columns that
                        // follow.
                        _entity.setArtist(_cursor.getText(_cursorIndexOfArtist));
                        final Long _tmp;
                        // A NULL Start is passed on as a null Long, so DateConverter.toDate
                        // receives null rather than a number for a missing start.
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStart);
                        }
                        _entity.setStart(DateConverter.toDate(_tmp));
                        final Long _tmp_1;
                        // End follows the same NULL-to-null path as Start before conversion.
                        if (_cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfEnd);
                        }
                        _entity.setEnd(DateConverter.toDate(_tmp_1));
                        // For each nullable text column, NULL is written as an explicit null, so
                        // every setter is called exactly once whatever the row holds.
                        if (_cursor.isNull(_cursorIndexOfLineup)) {
                            _entity.setLineup(null);
                        } else {
                            _entity.setLineup(_cursor.getText(_cursorIndexOfLineup));
                        }
                        if (_cursor.isNull(_cursorIndexOfInfos)) {
                            _entity.setInfos(null);
                        } else {
                            _entity.setInfos(_cursor.getText(_cursorIndexOfInfos));
                        }
                        if (_cursor.isNull(_cursorIndexOfFlyer)) {
                            _entity.setFlyer(null);
                        } else {
                            _entity.setFlyer(_cursor.getText(_cursorIndexOfFlyer));
                        }
                        if (_cursor.isNull(_cursorIndexOfFacebook)) {
                            _entity.setFacebook(null);
                        } else {
                            _entity.setFacebook(_cursor.getText(_cursorIndexOfFacebook));
                        }
                        if (_cursor.isNull(_cursorIndexOfReview)) {
                            _entity.setReview(null);
                        } else {
                            _entity.setReview(_cursor.getText(_cursorIndexOfReview));
                        }
                        if (_cursor.isNull(_cursorIndexOfShortname)) {
                            _entity.setShortname(null);
                        } else {
                            _entity.setShortname(_cursor.getText(_cursorIndexOfShortname));
                        }
                        final boolean _tmp_2;
                        // The stored integer is narrowed to int and compared with zero. A stored 1
                        // gives true and 0 gives false; only the low 32 bits decide the result.
                        _tmp_2 = (int) (_cursor.getLong(_cursorIndexOfTipp)) != 0;
                        _entity.setTipp(_tmp_2);
                        final boolean _tmp_3;
                        // Cancelled uses the same non-zero-means-true rule as Tipp.
                        _tmp_3 = (int) (_cursor.getLong(_cursorIndexOfCancelled)) != 0;
                        _entity.setCancelled(_tmp_3);
                        // Modified keeps the full long value, with no narrowing and no null check.
                        _entity.setModified(_cursor.getLong(_cursorIndexOfModified));
                        if (_cursor.isNull(_cursorIndexOfTown)) {
                            _entity.setTown(null);
                        } else {
                            _entity.setTown(_cursor.getText(_cursorIndexOfTown));
                        }
                        if (_cursor.isNull(_cursorIndexOfVenue)) {
                            _entity.setVenue(null);
                        } else {
                            _entity.setVenue(_cursor.getText(_cursorIndexOfVenue));
                        }
                        if (_cursor.isNull(_cursorIndexOfZipcode)) {
                            _entity.setZipcode(null);
                        } else {
                            _entity.setZipcode(_cursor.getText(_cursorIndexOfZipcode));
                        }
                        if (_cursor.isNull(_cursorIndexOfStreet)) {
                            _entity.setStreet(null);
                        } else {
                            _entity.setStreet(_cursor.getText(_cursorIndexOfStreet));
                        }
                        // Coordinates are read as double and narrowed to float. A stored 52.520008
                        // therefore keeps only about seven significant digits.
                        _entity.setLatitude((float) (_cursor.getDouble(_cursorIndexOfLatitude)));
                        _entity.setLongitude((float) (_cursor.getDouble(_cursorIndexOfLongitude)));
                        // Quality and CoreStatus are read as non-null ints straight from the row.
                        _entity.setQuality((int) (_cursor.getLong(_cursorIndexOfQuality)));
                        _entity.setCoreStatus((int) (_cursor.getLong(_cursorIndexOfCoreStatus)));
                        // Stages and Acts become null when their column is NULL, so these setters
                        // take a boxed Integer.
                        if (_cursor.isNull(_cursorIndexOfStages)) {
                            _entity.setStages(null);
                        } else {
                            _entity.setStages((int) (_cursor.getLong(_cursorIndexOfStages)));
                        }
                        if (_cursor.isNull(_cursorIndexOfActs)) {
                            _entity.setActs(null);
                        } else {
                            _entity.setActs((int) (_cursor.getLong(_cursorIndexOfActs)));
                        }
                        // highlightCount is assigned as a field rather than through a setter, and
                        // keeps null for a NULL column.
                        if (_cursor.isNull(_cursorIndexOfHighlightCount)) {
                            _entity.highlightCount = null;
                        } else {
                            _entity.highlightCount = (int) (_cursor.getLong(_cursorIndexOfHighlightCount));
                        }
                        final boolean _tmp_4;
                        // Imported uses the same non-zero-means-true rule and is also assigned as
                        // a field directly.
                        _tmp_4 = (int) (_cursor.getLong(_cursorIndexOfImported)) != 0;
                        _entity.imported = _tmp_4;
                        // The holder is built only after every column has been mapped, so an
                        // exception part-way through leaves the caller with no half-filled result.
                        _tmpEvent = new EventHolder();
                        _tmpEvent.event = _entity;
                        _result = _tmpEvent;
                    } else {
                        _result = null;
                    }
                    // Returning from inside try still runs finally, so the statement is closed
                    // after _result is computed. Because this block always returns or throws, it
                    // never falls through into case 1.
                    return _result;
                } finally {
                    // Closes the statement on every path: a row found, no row, or an exception.
                    _cursor.close();
                }
            }
            // Same lookup and mapping as case 0, except that only rows whose Provider is 20 or 21
            // match.
            case 1: {
                final Database db = (Database) input;
                final String sql = "SELECT * FROM event WHERE Shortname = ? AND Provider IN (20, 21)";
                final SQLiteStatement _cursor = db.prepare(sql);
                try {
                    int _argIndex = 1;
                    // The Shortname must be bound before the first step, because stepping is what
                    // runs the query with its parameters.
                    _cursor.bindText(_argIndex, shortName);
                    // Resolves the same 26 columns by name as case 0, before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
                    final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "Provider");
                    final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "Artist");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "Start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "End");
                    final int _cursorIndexOfLineup = CursorUtil.getColumnIndexOrThrow(_cursor, "Lineup");
                    final int _cursorIndexOfInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "Infos");
                    final int _cursorIndexOfFlyer = CursorUtil.getColumnIndexOrThrow(_cursor, "Flyer");
                    final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "Facebook");
                    final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "Review");
                    final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_cursor, "Shortname");
                    final int _cursorIndexOfTipp = CursorUtil.getColumnIndexOrThrow(_cursor, "Tipp");
                    final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "Cancelled");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "Modified");
                    final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "Town");
                    final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "Venue");
                    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "Zipcode");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "Street");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
                    final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "Quality");
                    final int _cursorIndexOfCoreStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CoreStatus");
                    final int _cursorIndexOfStages = CursorUtil.getColumnIndexOrThrow(_cursor, "Stages");
                    final int _cursorIndexOfActs = CursorUtil.getColumnIndexOrThrow(_cursor, "Acts");
                    final int _cursorIndexOfHighlightCount = CursorUtil.getColumnIndexOrThrow(_cursor, "HighlightCount");
                    final int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(_cursor, "Imported");
                    final EventHolder _result;
                    // Reads only the first matching row. When there is none, null is returned
                    // after the statement is closed.
                    if (_cursor.step()) {
                        final EventHolder _tmpEvent;
                        final Event _entity = new Event();
                        _entity.setId((int) (_cursor.getLong(_cursorIndexOfId)));
                        _entity.setProvider((int) (_cursor.getLong(_cursorIndexOfProvider)));
                        // As in case 0, Artist is taken without a NULL test, while Start and End
                        // below pass through DateConverter.toDate as Long or null.
                        _entity.setArtist(_cursor.getText(_cursorIndexOfArtist));
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStart);
                        }
                        _entity.setStart(DateConverter.toDate(_tmp));
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEnd)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfEnd);
                        }
                        _entity.setEnd(DateConverter.toDate(_tmp_1));
                        if (_cursor.isNull(_cursorIndexOfLineup)) {
                            _entity.setLineup(null);
                        } else {
                            _entity.setLineup(_cursor.getText(_cursorIndexOfLineup));
                        }
                        if (_cursor.isNull(_cursorIndexOfInfos)) {
                            _entity.setInfos(null);
                        } else {
                            _entity.setInfos(_cursor.getText(_cursorIndexOfInfos));
                        }
                        if (_cursor.isNull(_cursorIndexOfFlyer)) {
                            _entity.setFlyer(null);
                        } else {
                            _entity.setFlyer(_cursor.getText(_cursorIndexOfFlyer));
                        }
                        if (_cursor.isNull(_cursorIndexOfFacebook)) {
                            _entity.setFacebook(null);
                        } else {
                            _entity.setFacebook(_cursor.getText(_cursorIndexOfFacebook));
                        }
                        if (_cursor.isNull(_cursorIndexOfReview)) {
                            _entity.setReview(null);
                        } else {
                            _entity.setReview(_cursor.getText(_cursorIndexOfReview));
                        }
                        if (_cursor.isNull(_cursorIndexOfShortname)) {
                            _entity.setShortname(null);
                        } else {
                            _entity.setShortname(_cursor.getText(_cursorIndexOfShortname));
                        }
                        final boolean _tmp_2;
                        // Tipp and Cancelled map non-zero to true, so 1 gives true and 0 gives
                        // false.
                        _tmp_2 = (int) (_cursor.getLong(_cursorIndexOfTipp)) != 0;
                        _entity.setTipp(_tmp_2);
                        final boolean _tmp_3;
                        _tmp_3 = (int) (_cursor.getLong(_cursorIndexOfCancelled)) != 0;
                        _entity.setCancelled(_tmp_3);
                        _entity.setModified(_cursor.getLong(_cursorIndexOfModified));
                        if (_cursor.isNull(_cursorIndexOfTown)) {
                            _entity.setTown(null);
                        } else {
                            _entity.setTown(_cursor.getText(_cursorIndexOfTown));
                        }
                        if (_cursor.isNull(_cursorIndexOfVenue)) {
                            _entity.setVenue(null);
                        } else {
                            _entity.setVenue(_cursor.getText(_cursorIndexOfVenue));
                        }
                        if (_cursor.isNull(_cursorIndexOfZipcode)) {
                            _entity.setZipcode(null);
                        } else {
                            _entity.setZipcode(_cursor.getText(_cursorIndexOfZipcode));
                        }
                        if (_cursor.isNull(_cursorIndexOfStreet)) {
                            _entity.setStreet(null);
                        } else {
                            _entity.setStreet(_cursor.getText(_cursorIndexOfStreet));
                        }
                        // Latitude and longitude are narrowed from double to float here as well.
                        _entity.setLatitude((float) (_cursor.getDouble(_cursorIndexOfLatitude)));
                        _entity.setLongitude((float) (_cursor.getDouble(_cursorIndexOfLongitude)));
                        _entity.setQuality((int) (_cursor.getLong(_cursorIndexOfQuality)));
                        _entity.setCoreStatus((int) (_cursor.getLong(_cursorIndexOfCoreStatus)));
                        if (_cursor.isNull(_cursorIndexOfStages)) {
                            _entity.setStages(null);
                        } else {
                            _entity.setStages((int) (_cursor.getLong(_cursorIndexOfStages)));
                        }
                        if (_cursor.isNull(_cursorIndexOfActs)) {
                            _entity.setActs(null);
                        } else {
                            _entity.setActs((int) (_cursor.getLong(_cursorIndexOfActs)));
                        }
                        // HighlightCount and Imported are written straight to fields, with null
                        // for a NULL count and non-zero-means-true for Imported.
                        if (_cursor.isNull(_cursorIndexOfHighlightCount)) {
                            _entity.highlightCount = null;
                        } else {
                            _entity.highlightCount = (int) (_cursor.getLong(_cursorIndexOfHighlightCount));
                        }
                        final boolean _tmp_4;
                        _tmp_4 = (int) (_cursor.getLong(_cursorIndexOfImported)) != 0;
                        _entity.imported = _tmp_4;
                        _tmpEvent = new EventHolder();
                        _tmpEvent.event = _entity;
                        _result = _tmpEvent;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The statement is closed whether a holder, null or an exception leaves the
                    // try block.
                    _cursor.close();
                }
            }
            case 2: {
                // Kind 2 delegates to queryFestivalEvent and returns its result, so control never
                // reaches the default branch.
                return this.queryFestivalEvent(input);
            }
            default: {
                // The input must be a String here. A null input passes the cast and is handled by
                // the test below.
                final String accumulator = (String) input;
                // When StringUtil.isNullOrEmpty accepts the accumulator, the longer of the two
                // strings is returned, and a tie keeps the accumulator; a null one gives shortName.
                if (StringUtil.isNullOrEmpty(accumulator)) {
                    return (accumulator != null && accumulator.length() >= shortName.length()) ? accumulator : shortName;
                }
                // Otherwise shortName is placed in front of the accumulator. For example,
                // shortName "ab" and accumulator "cd" give "abcd".
                return shortName + accumulator;
            }
        }
    }

    /**
     * Runs the kind-2 lookup for rows whose Provider is 10 or 11. It maps the first match with the
     * same column rules as the inline cases and returns an EventHolder, or null when nothing
     * matches.
     */
    private Object queryFestivalEvent(final Object input) {
        String shortName = this.shortName;

        // Like the inline cases, this requires input to be a Database, or the cast throws before
        // any SQL is prepared.
        final Database db = (Database) input;
        final String sql = "SELECT * FROM event WHERE Shortname = ? AND Provider IN (10, 11)";
        // From this point the statement is owned by this method and released in the finally block
        // below.
        final SQLiteStatement _cursor = db.prepare(sql);
        try {
            int _argIndex = 1;
            // shortName is the only bound value. The provider range is fixed in the SQL text and
            // is not a parameter.
            _cursor.bindText(_argIndex, shortName);
            // Column indices are resolved by name once, ahead of the single step.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "Provider");
            final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "Artist");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "Start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "End");
            final int _cursorIndexOfLineup = CursorUtil.getColumnIndexOrThrow(_cursor, "Lineup");
            final int _cursorIndexOfInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "Infos");
            final int _cursorIndexOfFlyer = CursorUtil.getColumnIndexOrThrow(_cursor, "Flyer");
            final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "Facebook");
            final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "Review");
            final int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_cursor, "Shortname");
            final int _cursorIndexOfTipp = CursorUtil.getColumnIndexOrThrow(_cursor, "Tipp");
            final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "Cancelled");
            final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "Modified");
            final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "Town");
            final int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_cursor, "Venue");
            final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "Zipcode");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "Street");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
            final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "Quality");
            final int _cursorIndexOfCoreStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "CoreStatus");
            final int _cursorIndexOfStages = CursorUtil.getColumnIndexOrThrow(_cursor, "Stages");
            final int _cursorIndexOfActs = CursorUtil.getColumnIndexOrThrow(_cursor, "Acts");
            final int _cursorIndexOfHighlightCount = CursorUtil.getColumnIndexOrThrow(_cursor, "HighlightCount");
            final int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(_cursor, "Imported");
            final EventHolder _result;
            // One step maps at most one row. Any further matching rows are ignored.
            if (_cursor.step()) {
                final EventHolder _tmpEvent;
                final Event _entity = new Event();
                _entity.setId((int) (_cursor.getLong(_cursorIndexOfId)));
                _entity.setProvider((int) (_cursor.getLong(_cursorIndexOfProvider)));
                _entity.setArtist(_cursor.getText(_cursorIndexOfArtist));
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfStart)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfStart);
                }
                // DateConverter.toDate receives a Long, or null when Start is NULL. End below is
                // handled the same way.
                _entity.setStart(DateConverter.toDate(_tmp));
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEnd)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfEnd);
                }
                _entity.setEnd(DateConverter.toDate(_tmp_1));
                if (_cursor.isNull(_cursorIndexOfLineup)) {
                    _entity.setLineup(null);
                } else {
                    _entity.setLineup(_cursor.getText(_cursorIndexOfLineup));
                }
                if (_cursor.isNull(_cursorIndexOfInfos)) {
                    _entity.setInfos(null);
                } else {
                    _entity.setInfos(_cursor.getText(_cursorIndexOfInfos));
                }
                if (_cursor.isNull(_cursorIndexOfFlyer)) {
                    _entity.setFlyer(null);
                } else {
                    _entity.setFlyer(_cursor.getText(_cursorIndexOfFlyer));
                }
                if (_cursor.isNull(_cursorIndexOfFacebook)) {
                    _entity.setFacebook(null);
                } else {
                    _entity.setFacebook(_cursor.getText(_cursorIndexOfFacebook));
                }
                if (_cursor.isNull(_cursorIndexOfReview)) {
                    _entity.setReview(null);
                } else {
                    _entity.setReview(_cursor.getText(_cursorIndexOfReview));
                }
                if (_cursor.isNull(_cursorIndexOfShortname)) {
                    _entity.setShortname(null);
                } else {
                    _entity.setShortname(_cursor.getText(_cursorIndexOfShortname));
                }
                final boolean _tmp_2;
                // Integer flags become booleans by testing the int-narrowed value against zero.
                _tmp_2 = (int) (_cursor.getLong(_cursorIndexOfTipp)) != 0;
                _entity.setTipp(_tmp_2);
                final boolean _tmp_3;
                _tmp_3 = (int) (_cursor.getLong(_cursorIndexOfCancelled)) != 0;
                _entity.setCancelled(_tmp_3);
                _entity.setModified(_cursor.getLong(_cursorIndexOfModified));
                if (_cursor.isNull(_cursorIndexOfTown)) {
                    _entity.setTown(null);
                } else {
                    _entity.setTown(_cursor.getText(_cursorIndexOfTown));
                }
                if (_cursor.isNull(_cursorIndexOfVenue)) {
                    _entity.setVenue(null);
                } else {
                    _entity.setVenue(_cursor.getText(_cursorIndexOfVenue));
                }
                if (_cursor.isNull(_cursorIndexOfZipcode)) {
                    _entity.setZipcode(null);
                } else {
                    _entity.setZipcode(_cursor.getText(_cursorIndexOfZipcode));
                }
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _entity.setStreet(null);
                } else {
                    _entity.setStreet(_cursor.getText(_cursorIndexOfStreet));
                }
                // Coordinates lose precision when narrowed from double to float.
                _entity.setLatitude((float) (_cursor.getDouble(_cursorIndexOfLatitude)));
                _entity.setLongitude((float) (_cursor.getDouble(_cursorIndexOfLongitude)));
                _entity.setQuality((int) (_cursor.getLong(_cursorIndexOfQuality)));
                _entity.setCoreStatus((int) (_cursor.getLong(_cursorIndexOfCoreStatus)));
                if (_cursor.isNull(_cursorIndexOfStages)) {
                    _entity.setStages(null);
                } else {
                    _entity.setStages((int) (_cursor.getLong(_cursorIndexOfStages)));
                }
                if (_cursor.isNull(_cursorIndexOfActs)) {
                    _entity.setActs(null);
                } else {
                    _entity.setActs((int) (_cursor.getLong(_cursorIndexOfActs)));
                }
                if (_cursor.isNull(_cursorIndexOfHighlightCount)) {
                    _entity.highlightCount = null;
                } else {
                    _entity.highlightCount = (int) (_cursor.getLong(_cursorIndexOfHighlightCount));
                }
                final boolean _tmp_4;
                _tmp_4 = (int) (_cursor.getLong(_cursorIndexOfImported)) != 0;
                _entity.imported = _tmp_4;
                // The Event is wrapped only once every column is set.
                _tmpEvent = new EventHolder();
                _tmpEvent.event = _entity;
                _result = _tmpEvent;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Releases the statement after a hit, a miss or an exception.
            _cursor.close();
        }
    }

}
