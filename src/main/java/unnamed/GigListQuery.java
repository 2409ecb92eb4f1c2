/*
 * Runs one SQL query for the gigs of a single event, stage and day, and turns each result row into
 * an EventEntity that wraps a new Gig. invoke receives the connection as a plain Object and casts
 * it to Database. It prepares and binds the statement, resolves the column indexes once, and then
 * steps through the rows into a list. The statement is closed whether or not the mapping succeeds.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import net.dorvirel.festivalknifte.model.*;

import java.util.ArrayList;
import java.util.List;

public final class GigListQuery implements Function1{
    public final int eventId;
    public final long day;
    public final int stageId;

    public GigListQuery(int eventId, int stageId, long day, EventDao eventDao) {
        this.eventId = eventId;
        this.day = day;
        this.stageId = stageId;
    }

    @Override
    public final Object invoke(Object connection) {
        int eventId = this.eventId;
        long day = this.day;
        int stageId = this.stageId;
        Database db = (Database) connection;
        // The query keeps a gig only if its stage belongs to the event, it falls on the given day,
        // and it is on the given stage. The WHERE tests on stage columns drop gigs that have no
        // matching stage row. gig_option is a LEFT JOIN, so a gig without an option row still
        // appears, with NULL Hidden, and a NULL Hidden counts as visible. Rows are sorted by day,
        // then start, then end.
        String _sql = "SELECT gig.*, stage.EventId, stage.Name AS StageName, stage.Description AS StageDescription, stage.Prio AS StagePrio, stage.Color AS StageColor,gig_option.Hidden AS Hidden, gig_option.Highlighted AS Highlighted, gig_option.Note AS UserNote, gig_option.UserModified AS UserModified,gig_option.DidAlarm AS DidAlarm FROM gig LEFT JOIN stage ON stage.Id = gig.StageId LEFT JOIN gig_option ON gig_option.ID = gig.ID WHERE stage.EventId = ? AND gig.day = ? AND stage.Id = ? AND (Hidden IS NULL OR Hidden = 0) AND (gig.Deleted IS NULL OR gig.Deleted = 0) ORDER BY Day ASC, Start ASC, `End` ASC ";
        SQLiteStatement mSqliteStatement = db.prepare(_sql);

        // The finally block closes the statement even when binding or reading a row throws.
        try {
            // Binding order must match the three placeholders: event id, then day, then stage id.
            mSqliteStatement.bindLong(1, eventId);
            mSqliteStatement.bindLong(2, day);
            mSqliteStatement.bindLong(3, stageId);
            SQLiteStatement _cursor = mSqliteStatement;
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. The names must match the aliases in the SELECT.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "StageId");
            int _cursorIndexOfBand = CursorUtil.getColumnIndexOrThrow(_cursor, "Band");
            int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "Note");
            int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "Day");
            int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "Start");
            int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "End");
            int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "Deleted");
            int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "Modified");
            int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "EventId");
            int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_cursor, "StageName");
            int _cursorIndexOfStageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "StageDescription");
            int _cursorIndexOfStagePrio = CursorUtil.getColumnIndexOrThrow(_cursor, "StagePrio");
            int _cursorIndexOfStageColor = CursorUtil.getColumnIndexOrThrow(_cursor, "StageColor");
            int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "Hidden");
            int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "Highlighted");
            int _cursorIndexOfUserNote = CursorUtil.getColumnIndexOrThrow(_cursor, "UserNote");
            int _cursorIndexOfUserModified = CursorUtil.getColumnIndexOrThrow(_cursor, "UserModified");
            int _cursorIndexOfDidAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "DidAlarm");
            List _result = new ArrayList();

            // Each step yields one row, and each row becomes exactly one entity, so no rows give
            // an empty list.
            while (_cursor.step()) {
                Gig _item;
                _item = new Gig();
                _item.setId((int)_cursor.getLong(_cursorIndexOfId));
                _item.setStageId((int)_cursor.getLong(_cursorIndexOfStageId));
                _item.setBand(_cursor.getText(_cursorIndexOfBand));
                _item.setNote(_cursor.getText(_cursorIndexOfNote));


                // Day, Start and End may be NULL, and a NULL reaches the converters as a null
                // argument rather than as 0.
                _item.setDay(DateConverter.toDate(_cursor.isNull(_cursorIndexOfDay) ? null : _cursor.getLong(_cursorIndexOfDay)));

                _item.setStart(TimeUtil.toTime(_cursor.isNull(_cursorIndexOfStart) ? null : _cursor.getLong(_cursorIndexOfStart)));

                _item.setEnd(TimeUtil.toTime(_cursor.isNull(_cursorIndexOfEnd) ? null : _cursor.getLong(_cursorIndexOfEnd)));

                // Deleted keeps NULL as null, unlike Modified below, which is read directly as a
                // long.
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                    _item.setDeleted(null);
                } else {
                    _item.setDeleted(_cursor.getLong(_cursorIndexOfDeleted));
                }

                _item.setModified(_cursor.getLong(_cursorIndexOfModified));

                EventEntity _ret1 = new EventEntity();
                _cursor.getLong(_cursorIndexOfEventId);
                _ret1.setStageName(_cursor.getText(_cursorIndexOfStageName));
                _ret1.setStageDescription(_cursor.getText(_cursorIndexOfStageDescription));
                _cursor.getLong(_cursorIndexOfStagePrio);
                _ret1.setStageColor(_cursor.getText(_cursorIndexOfStageColor));
                // Hidden, Highlighted and DidAlarm become booleans: any nonzero value is true.
                _ret1.hidden = (int)_cursor.getLong(_cursorIndexOfHidden) != 0;
                _ret1.highlighted = (int)_cursor.getLong(_cursorIndexOfHighlighted) != 0;

                // A NULL user note stays null instead of being read as text.
                if (_cursor.isNull(_cursorIndexOfUserNote)) {
                    _ret1.userNote = null;
                } else {
                    _ret1.userNote = _cursor.getText(_cursorIndexOfUserNote);
                }
                _ret1.userModified = _cursor.getLong(_cursorIndexOfUserModified);
                _ret1.didAlarm = (int)_cursor.getLong(_cursorIndexOfDidAlarm) != 0;
                // The Gig built above is attached to its wrapper before the wrapper is added to
                // the list.
                _ret1.gig = _item;
                _result.add(_ret1);
            }

            return _result;
        } finally {
            mSqliteStatement.close();
        }
    }
}
