/*
 * Runs one database operation against a Database connection and returns its result as a plain
 * Object. The operation is chosen by kind, and its single argument is key. Writes return Unit;
 * reads return an EventHolder, a GigOption, a count, an EventEntity, or a list of EventEntity or
 * ScheduleEntry. invoke is the only entry point: it switches on kind and either runs the statement
 * inline or hands off to one of the private loaders. Every path prepares one SQLiteStatement,
 * binds key, steps through the rows while copying columns into model objects, and closes the
 * statement in a finally block.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.dorvirel.festivalknifte.model.*;

import java.util.ArrayList;

/**
 * Implements the raw Function1, so invoke takes and returns Object. The caller must pass a
 * Database and cast the result to the type that matches kind. Both fields are final and are set
 * only by a constructor, so one instance always runs the same statement with the same argument,
 * and it can be invoked again on another connection.
 */
public final class GigQuery implements Function1 {
   /**
    * Selects the switch branch in invoke. The values 0 through 12 each have their own case. Any
    * other value, including a negative one, falls to the default branch, which lists the stages of
    * an event.
    */
   public final int kind;
   /**
    * The only value bound into the SQL. Its meaning depends on kind: an event id for 0, 1, 2, 3,
    * 5, 7, 8, 10, 11 and the default branch; a gig id for 4; a stage id for 9; a gig_option id for
    * 6 and 12.
    */
   public final int key;

   /**
    * The parameter order is key first, then kind, which is the reverse of the field declaration
    * order. Swapping the two arguments at a call site compiles without error but runs a different
    * query with the wrong id.
    */
   public GigQuery(int key, int kind) {
      this.kind = kind;
      this.key = key;
   }

   /**
    * Backs kind 4. It finds the event that owns a given gig, so key is a gig id here, not an event
    * id. Unlike kind 1, it never returns null. If no event matches, it throws an
    * IllegalStateException, which invoke rethrows unchanged.
    */
   private final Object loadFullEvent(Object connection) throws Exception {
      int key = this.key;
      Database _connection = (Database)connection;
      // Walks event to stage to gig. Because the WHERE clause tests gig.Id, rows where the left
      // joins found no gig carry NULL there and never match, so events with no stages or gigs are
      // never returned. For key 42, the result is the event whose stage holds gig 42.
      final String _sql = "SELECT event.* FROM event LEFT JOIN stage ON (stage.eventId = event.Id) LEFT JOIN gig ON (gig.stageId = stage.Id) WHERE gig.Id = ?";
      // The statement is prepared before the try block. If prepare itself throws, there is nothing
      // to close, and the finally block is not entered.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      long _argKey = key;
      EventHolder _fullEvent;
      try {
         // Bind positions are 1-based, so 1 is the single ? placeholder. The int key is widened to
         // long without change in value, so a key of -1 binds as -1.
         _stmt.bindLong(1, _argKey);
         // Each column position is looked up by name once, before any row is read. The mapping
         // code then reads by index, so the order of columns in the event table does not matter.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "Id");
         int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_stmt, "Provider");
         int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_stmt, "Artist");
         int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_stmt, "Start");
         int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_stmt, "End");
         int _cursorIndexOfLineup = CursorUtil.getColumnIndexOrThrow(_stmt, "Lineup");
         int _cursorIndexOfInfos = CursorUtil.getColumnIndexOrThrow(_stmt, "Infos");
         int _cursorIndexOfFlyer = CursorUtil.getColumnIndexOrThrow(_stmt, "Flyer");
         int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_stmt, "Facebook");
         int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_stmt, "Review");
         int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_stmt, "Shortname");
         int _cursorIndexOfTipp = CursorUtil.getColumnIndexOrThrow(_stmt, "Tipp");
         int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_stmt, "Cancelled");
         int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_stmt, "Modified");
         int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_stmt, "Town");
         int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_stmt, "Venue");
         int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_stmt, "Zipcode");
         int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_stmt, "Street");
         int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_stmt, "Latitude");
         int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_stmt, "Longitude");
         int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_stmt, "Quality");
         int _cursorIndexOfCoreStatus = CursorUtil.getColumnIndexOrThrow(_stmt, "CoreStatus");
         int _cursorIndexOfStages = CursorUtil.getColumnIndexOrThrow(_stmt, "Stages");
         int _cursorIndexOfActs = CursorUtil.getColumnIndexOrThrow(_stmt, "Acts");
         int _cursorIndexOfHighlightCount = CursorUtil.getColumnIndexOrThrow(_stmt, "HighlightCount");
         int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(_stmt, "Imported");
         // step() returns false when there is no row. The exception is thrown inside the try, so
         // the finally block still closes the statement before it leaves.
         if (!_stmt.step()) {
            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.dorvirel.festivalknifte.model.FullEvent'.");
         }
         // Only the first row is mapped, and only event is set on the EventHolder.
         Event _result = new Event();
         // The long column is narrowed with an int cast, which keeps only the low 32 bits. A
         // stored id of 4294967297 (2^32 + 1) would come out as 1. Provider, Quality, CoreStatus,
         // Stages and Acts are narrowed the same way.
         _result.setId((int)_stmt.getLong(_cursorIndexOfId));
         _result.setProvider((int)_stmt.getLong(_cursorIndexOfProvider));
         _result.setArtist(_stmt.getText(_cursorIndexOfArtist));
         // A NULL Start passes null to DateConverter.toDate instead of 0, which keeps "no date"
         // apart from the epoch. End is handled the same way.
         _result.setStart(DateConverter.toDate(_stmt.isNull(_cursorIndexOfStart) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfStart))));
         _result.setEnd(DateConverter.toDate(_stmt.isNull(_cursorIndexOfEnd) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfEnd))));
         // Nullable text columns are tested with isNull first, so a database NULL reaches the
         // setter as a Java null and not as whatever getText would give for NULL. The same check
         // guards Infos, Flyer, Facebook, Review, Shortname, Town, Venue, Zipcode and Street.
         if (_stmt.isNull(_cursorIndexOfLineup)) {
            _result.setLineup(null);
         } else {
            _result.setLineup(_stmt.getText(_cursorIndexOfLineup));
         }
         if (_stmt.isNull(_cursorIndexOfInfos)) {
            _result.setInfos(null);
         } else {
            _result.setInfos(_stmt.getText(_cursorIndexOfInfos));
         }
         if (_stmt.isNull(_cursorIndexOfFlyer)) {
            _result.setFlyer(null);
         } else {
            _result.setFlyer(_stmt.getText(_cursorIndexOfFlyer));
         }
         if (_stmt.isNull(_cursorIndexOfFacebook)) {
            _result.setFacebook(null);
         } else {
            _result.setFacebook(_stmt.getText(_cursorIndexOfFacebook));
         }
         if (_stmt.isNull(_cursorIndexOfReview)) {
            _result.setReview(null);
         } else {
            _result.setReview(_stmt.getText(_cursorIndexOfReview));
         }
         if (_stmt.isNull(_cursorIndexOfShortname)) {
            _result.setShortname(null);
         } else {
            _result.setShortname(_stmt.getText(_cursorIndexOfShortname));
         }
         // Flags are stored as integers. Any nonzero value, such as 1, 2 or -1, becomes true, and
         // only 0 becomes false. Cancelled and Imported follow the same rule.
         _result.setTipp((int)_stmt.getLong(_cursorIndexOfTipp) != 0);
         _result.setCancelled((int)_stmt.getLong(_cursorIndexOfCancelled) != 0);
         _result.setModified(_stmt.getLong(_cursorIndexOfModified));
         if (_stmt.isNull(_cursorIndexOfTown)) {
            _result.setTown(null);
         } else {
            _result.setTown(_stmt.getText(_cursorIndexOfTown));
         }
         if (_stmt.isNull(_cursorIndexOfVenue)) {
            _result.setVenue(null);
         } else {
            _result.setVenue(_stmt.getText(_cursorIndexOfVenue));
         }
         if (_stmt.isNull(_cursorIndexOfZipcode)) {
            _result.setZipcode(null);
         } else {
            _result.setZipcode(_stmt.getText(_cursorIndexOfZipcode));
         }
         if (_stmt.isNull(_cursorIndexOfStreet)) {
            _result.setStreet(null);
         } else {
            _result.setStreet(_stmt.getText(_cursorIndexOfStreet));
         }
         // The coordinate is read as a double and narrowed to float, which keeps only about seven
         // significant digits. A stored 48.1372949, for example, cannot survive exactly, so a
         // value written back from the Event may differ in its last digits.
         _result.setLatitude((float)_stmt.getDouble(_cursorIndexOfLatitude));
         _result.setLongitude((float)_stmt.getDouble(_cursorIndexOfLongitude));
         _result.setQuality((int)_stmt.getLong(_cursorIndexOfQuality));
         _result.setCoreStatus((int)_stmt.getLong(_cursorIndexOfCoreStatus));
         // Stages, Acts and HighlightCount are nullable integers: NULL stays null, and anything
         // else goes through the same int cast as the ids.
         if (_stmt.isNull(_cursorIndexOfStages)) {
            _result.setStages(null);
         } else {
            _result.setStages((int)_stmt.getLong(_cursorIndexOfStages));
         }
         if (_stmt.isNull(_cursorIndexOfActs)) {
            _result.setActs(null);
         } else {
            _result.setActs((int)_stmt.getLong(_cursorIndexOfActs));
         }
         if (_stmt.isNull(_cursorIndexOfHighlightCount)) {
            _result.highlightCount = null;
         } else {
            _result.highlightCount = (int)_stmt.getLong(_cursorIndexOfHighlightCount);
         }
         _result.imported = (int)_stmt.getLong(_cursorIndexOfImported) != 0;
         // The EventHolder is built only after every column has been copied. If an earlier read
         // throws, no half-filled holder escapes, and the finally block still closes the
         // statement.
         _fullEvent = new EventHolder();
         _fullEvent.event = _result;
      } finally {
         // Closing in finally releases the statement on every path, including the thrown
         // empty-result case and any failure inside a converter.
         _stmt.close();
      }
      return _fullEvent;
   }

   /**
    * Backs kind 5. It returns one EventEntity for every non-deleted gig on any stage of the event
    * whose id is key. The list is empty, never null, when nothing matches. The SQL has no ORDER
    * BY, so the order of the list is whatever SQLite returns.
    */
   private final Object loadGigsForEvent(Object connection) throws Exception {
      int key = this.key;
      Database _connection = (Database)connection;
      // stage is left-joined, but the WHERE clause tests stage.EventId, so a gig whose StageId has
      // no stage row carries NULL there and is dropped. gig_option stays a true left join: gigs
      // without an option row are kept, with NULL in every option column. A row passes the Deleted
      // test only when Deleted is NULL or 0.
      final String _sql = "SELECT gig.*, stage.EventId, stage.Name AS StageName, stage.Description AS StageDescription, stage.Prio AS StagePrio, stage.Color AS StageColor,gig_option.Hidden AS Hidden, gig_option.Highlighted AS Highlighted, gig_option.Note AS UserNote, gig_option.UserModified AS UserModified, gig_option.DidAlarm AS DidAlarm FROM gig LEFT JOIN stage ON stage.Id = gig.StageId LEFT JOIN gig_option ON gig_option.ID = gig.ID WHERE stage.EventId = ? AND (gig.Deleted IS NULL OR gig.Deleted = 0)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      long _argKey = key;
      ArrayList<EventEntity> _result;
      try {
         _stmt.bindLong(1, _argKey);
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "Id");
         int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_stmt, "StageId");
         int _cursorIndexOfBand = CursorUtil.getColumnIndexOrThrow(_stmt, "Band");
         int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_stmt, "Note");
         int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_stmt, "Day");
         int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_stmt, "Start");
         int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_stmt, "End");
         int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_stmt, "Deleted");
         int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_stmt, "Modified");
         int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_stmt, "EventId");
         int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_stmt, "StageName");
         int _cursorIndexOfStageDescription = CursorUtil.getColumnIndexOrThrow(_stmt, "StageDescription");
         int _cursorIndexOfStagePrio = CursorUtil.getColumnIndexOrThrow(_stmt, "StagePrio");
         int _cursorIndexOfStageColor = CursorUtil.getColumnIndexOrThrow(_stmt, "StageColor");
         int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_stmt, "Hidden");
         int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_stmt, "Highlighted");
         int _cursorIndexOfUserNote = CursorUtil.getColumnIndexOrThrow(_stmt, "UserNote");
         int _cursorIndexOfUserModified = CursorUtil.getColumnIndexOrThrow(_stmt, "UserModified");
         int _cursorIndexOfDidAlarm = CursorUtil.getColumnIndexOrThrow(_stmt, "DidAlarm");
         // The list is created before the loop, so a query with no matching rows returns an empty
         // list rather than null.
         _result = new ArrayList<>();
         // Each step() moves to the next row and returns false after the last one. All column
         // reads in the body refer to the current row only.
         while (_stmt.step()) {
            Gig _gig = new Gig();
            _gig.setId((int)_stmt.getLong(_cursorIndexOfId));
            _gig.setStageId((int)_stmt.getLong(_cursorIndexOfStageId));
            _gig.setBand(_stmt.getText(_cursorIndexOfBand));
            _gig.setNote(_stmt.getText(_cursorIndexOfNote));
            // Day goes through DateConverter, while Start and End go through TimeUtil. An event's Start
            // and End use DateConverter instead. A NULL column passes null to the converter.
            _gig.setDay(DateConverter.toDate(_stmt.isNull(_cursorIndexOfDay) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfDay))));
            _gig.setStart(TimeUtil.fromTimestamp(_stmt.isNull(_cursorIndexOfStart) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfStart))));
            _gig.setEnd(TimeUtil.fromTimestamp(_stmt.isNull(_cursorIndexOfEnd) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfEnd))));
            // Given the WHERE filter, Deleted here is only ever NULL or 0. So every gig in this
            // list gets either null or 0L, and never a nonzero deletion marker.
            if (_stmt.isNull(_cursorIndexOfDeleted)) {
               _gig.setDeleted(null);
            } else {
               _gig.setDeleted(_stmt.getLong(_cursorIndexOfDeleted));
            }
            _gig.setModified(_stmt.getLong(_cursorIndexOfModified));
            // Each row becomes two objects: a Gig with the gig table's own columns, and an
            // EventEntity that carries the stage and gig_option columns and holds the Gig in its
            // gig field.
            EventEntity _item = new EventEntity();
            _stmt.getLong(_cursorIndexOfEventId);
            _item.setStageName(_stmt.getText(_cursorIndexOfStageName));
            _item.setStageDescription(_stmt.getText(_cursorIndexOfStageDescription));
            _stmt.getLong(_cursorIndexOfStagePrio);
            _item.setStageColor(_stmt.getText(_cursorIndexOfStageColor));
            // For a gig with no gig_option row, Hidden is NULL. SQLite's integer read turns NULL
            // into 0, so hidden becomes false. Highlighted and DidAlarm get false the same way,
            // and UserModified gets 0.
            _item.hidden = (int)_stmt.getLong(_cursorIndexOfHidden) != 0;
            _item.highlighted = (int)_stmt.getLong(_cursorIndexOfHighlighted) != 0;
            // UserNote is the only option column tested with isNull. That lets a gig with no
            // option row, or an empty note, give a null userNote rather than a converted NULL.
            if (_stmt.isNull(_cursorIndexOfUserNote)) {
               _item.userNote = null;
            } else {
               _item.userNote = _stmt.getText(_cursorIndexOfUserNote);
            }
            _item.userModified = _stmt.getLong(_cursorIndexOfUserModified);
            _item.didAlarm = (int)_stmt.getLong(_cursorIndexOfDidAlarm) != 0;
            _item.gig = _gig;
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }
      return _result;
   }

   /**
    * Backs kind 8. It runs the visible-gig query and maps only the first row, which is the
    * earliest gig by Day, then Start, then End, among the event's gigs that are neither hidden nor
    * deleted. Any further rows are left unread when the statement closes.
    */
   private final Object findVisibleGig(Object connection) throws Exception {
      int key = this.key;
      Database _connection = (Database)connection;
      // A gig counts as hidden only when its option row has a nonzero Hidden. A missing option row
      // gives NULL, which passes the test. In SQLite an ascending sort puts NULL first, so a gig
      // with no Day comes before every dated gig.
      final String _sql = "SELECT gig.*, stage.EventId, stage.Name AS StageName, stage.Description AS StageDescription, stage.Prio AS StagePrio, stage.Color AS StageColor,gig_option.Hidden AS Hidden, gig_option.Highlighted AS Highlighted, gig_option.Note AS UserNote, gig_option.UserModified AS UserModified,gig_option.DidAlarm AS DidAlarm FROM gig LEFT JOIN stage ON stage.Id = gig.StageId LEFT JOIN gig_option ON gig_option.ID = gig.ID WHERE stage.EventId = ? AND (gig_option.Hidden IS NULL OR gig_option.Hidden = 0) AND (gig.Deleted IS NULL OR gig.Deleted = 0) ORDER BY Day ASC, Start ASC, `End` ASC ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      long _argKey = key;
      EventEntity _result;
      try {
         _stmt.bindLong(1, _argKey);
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "Id");
         int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_stmt, "StageId");
         int _cursorIndexOfBand = CursorUtil.getColumnIndexOrThrow(_stmt, "Band");
         int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_stmt, "Note");
         int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_stmt, "Day");
         int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_stmt, "Start");
         int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_stmt, "End");
         int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_stmt, "Deleted");
         int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_stmt, "Modified");
         int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_stmt, "EventId");
         int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_stmt, "StageName");
         int _cursorIndexOfStageDescription = CursorUtil.getColumnIndexOrThrow(_stmt, "StageDescription");
         int _cursorIndexOfStagePrio = CursorUtil.getColumnIndexOrThrow(_stmt, "StagePrio");
         int _cursorIndexOfStageColor = CursorUtil.getColumnIndexOrThrow(_stmt, "StageColor");
         int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_stmt, "Hidden");
         int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_stmt, "Highlighted");
         int _cursorIndexOfUserNote = CursorUtil.getColumnIndexOrThrow(_stmt, "UserNote");
         int _cursorIndexOfUserModified = CursorUtil.getColumnIndexOrThrow(_stmt, "UserModified");
         int _cursorIndexOfDidAlarm = CursorUtil.getColumnIndexOrThrow(_stmt, "DidAlarm");
         // A single step() takes at most one row. Whether the query matched one row or fifty, only
         // the first one in sort order is turned into a result.
         if (_stmt.step()) {
            Gig _gig = new Gig();
            _gig.setId((int)_stmt.getLong(_cursorIndexOfId));
            _gig.setStageId((int)_stmt.getLong(_cursorIndexOfStageId));
            _gig.setBand(_stmt.getText(_cursorIndexOfBand));
            _gig.setNote(_stmt.getText(_cursorIndexOfNote));
            _gig.setDay(DateConverter.toDate(_stmt.isNull(_cursorIndexOfDay) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfDay))));
            _gig.setStart(TimeUtil.fromTimestamp(_stmt.isNull(_cursorIndexOfStart) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfStart))));
            _gig.setEnd(TimeUtil.fromTimestamp(_stmt.isNull(_cursorIndexOfEnd) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfEnd))));
            if (_stmt.isNull(_cursorIndexOfDeleted)) {
               _gig.setDeleted(null);
            } else {
               _gig.setDeleted(_stmt.getLong(_cursorIndexOfDeleted));
            }
            _gig.setModified(_stmt.getLong(_cursorIndexOfModified));
            _result = new EventEntity();
            _stmt.getLong(_cursorIndexOfEventId);
            _result.setStageName(_stmt.getText(_cursorIndexOfStageName));
            _result.setStageDescription(_stmt.getText(_cursorIndexOfStageDescription));
            _stmt.getLong(_cursorIndexOfStagePrio);
            _result.setStageColor(_stmt.getText(_cursorIndexOfStageColor));
            _result.hidden = (int)_stmt.getLong(_cursorIndexOfHidden) != 0;
            _result.highlighted = (int)_stmt.getLong(_cursorIndexOfHighlighted) != 0;
            if (_stmt.isNull(_cursorIndexOfUserNote)) {
               _result.userNote = null;
            } else {
               _result.userNote = _stmt.getText(_cursorIndexOfUserNote);
            }
            _result.userModified = _stmt.getLong(_cursorIndexOfUserModified);
            _result.didAlarm = (int)_stmt.getLong(_cursorIndexOfDidAlarm) != 0;
            _result.gig = _gig;
         } else {
            // No visible, non-deleted gig for the event gives null rather than an exception. This
            // differs from loadFullEvent, which throws when its query is empty.
            _result = null;
         }
      } finally {
         _stmt.close();
      }
      return _result;
   }

   /**
    * Backs kind 9. key is a stage id here, and the result lists every non-deleted gig on that one
    * stage, with the stage's own name, description and colour repeated on each entry. An unknown
    * stage id gives an empty list.
    */
   private final Object loadGigsForStage(Object connection) throws Exception {
      int key = this.key;
      Database _connection = (Database)connection;
      // Filtering on stage.Id instead of stage.EventId is the only change to the WHERE clause
      // compared with loadGigsForEvent. Hidden gigs are still included, and there is no ORDER BY.
      final String _sql = "SELECT gig.*, stage.EventId, stage.Name AS StageName, stage.Description AS StageDescription, stage.Prio AS StagePrio, stage.Color AS StageColor,gig_option.Hidden AS Hidden, gig_option.Highlighted AS Highlighted, gig_option.Note AS UserNote, gig_option.UserModified AS UserModified, gig_option.DidAlarm AS DidAlarm FROM gig LEFT JOIN stage ON stage.Id = gig.StageId LEFT JOIN gig_option ON gig_option.ID = gig.ID WHERE stage.Id = ? AND (gig.Deleted IS NULL OR gig.Deleted = 0)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      long _argKey = key;
      ArrayList<EventEntity> _result;
      try {
         _stmt.bindLong(1, _argKey);
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "Id");
         int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_stmt, "StageId");
         int _cursorIndexOfBand = CursorUtil.getColumnIndexOrThrow(_stmt, "Band");
         int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_stmt, "Note");
         int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_stmt, "Day");
         int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_stmt, "Start");
         int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_stmt, "End");
         int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_stmt, "Deleted");
         int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_stmt, "Modified");
         int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_stmt, "EventId");
         int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_stmt, "StageName");
         int _cursorIndexOfStageDescription = CursorUtil.getColumnIndexOrThrow(_stmt, "StageDescription");
         int _cursorIndexOfStagePrio = CursorUtil.getColumnIndexOrThrow(_stmt, "StagePrio");
         int _cursorIndexOfStageColor = CursorUtil.getColumnIndexOrThrow(_stmt, "StageColor");
         int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_stmt, "Hidden");
         int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_stmt, "Highlighted");
         int _cursorIndexOfUserNote = CursorUtil.getColumnIndexOrThrow(_stmt, "UserNote");
         int _cursorIndexOfUserModified = CursorUtil.getColumnIndexOrThrow(_stmt, "UserModified");
         int _cursorIndexOfDidAlarm = CursorUtil.getColumnIndexOrThrow(_stmt, "DidAlarm");
         _result = new ArrayList<>();
         while (_stmt.step()) {
            Gig _gig = new Gig();
            _gig.setId((int)_stmt.getLong(_cursorIndexOfId));
            _gig.setStageId((int)_stmt.getLong(_cursorIndexOfStageId));
            _gig.setBand(_stmt.getText(_cursorIndexOfBand));
            _gig.setNote(_stmt.getText(_cursorIndexOfNote));
            _gig.setDay(DateConverter.toDate(_stmt.isNull(_cursorIndexOfDay) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfDay))));
            _gig.setStart(TimeUtil.fromTimestamp(_stmt.isNull(_cursorIndexOfStart) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfStart))));
            _gig.setEnd(TimeUtil.fromTimestamp(_stmt.isNull(_cursorIndexOfEnd) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfEnd))));
            if (_stmt.isNull(_cursorIndexOfDeleted)) {
               _gig.setDeleted(null);
            } else {
               _gig.setDeleted(_stmt.getLong(_cursorIndexOfDeleted));
            }
            _gig.setModified(_stmt.getLong(_cursorIndexOfModified));
            EventEntity _item = new EventEntity();
            _stmt.getLong(_cursorIndexOfEventId);
            _item.setStageName(_stmt.getText(_cursorIndexOfStageName));
            _item.setStageDescription(_stmt.getText(_cursorIndexOfStageDescription));
            _stmt.getLong(_cursorIndexOfStagePrio);
            _item.setStageColor(_stmt.getText(_cursorIndexOfStageColor));
            _item.hidden = (int)_stmt.getLong(_cursorIndexOfHidden) != 0;
            _item.highlighted = (int)_stmt.getLong(_cursorIndexOfHighlighted) != 0;
            if (_stmt.isNull(_cursorIndexOfUserNote)) {
               _item.userNote = null;
            } else {
               _item.userNote = _stmt.getText(_cursorIndexOfUserNote);
            }
            _item.userModified = _stmt.getLong(_cursorIndexOfUserModified);
            _item.didAlarm = (int)_stmt.getLong(_cursorIndexOfDidAlarm) != 0;
            _item.gig = _gig;
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }
      return _result;
   }

   /**
    * Backs kind 10. It collects every row that findVisibleGig would consider, in the same Day,
    * Start, End order, so its first element, when present, matches what kind 8 returns for the
    * same key.
    */
   private final Object loadVisibleGigsForEvent(Object connection) throws Exception {
      int key = this.key;
      Database _connection = (Database)connection;
      // The hidden test uses the Hidden column name without a table prefix. It runs alongside the
      // deleted test, and NULL counts as visible here too, so gigs without an option row are
      // listed.
      final String _sql = "SELECT gig.*, stage.EventId, stage.Name AS StageName, stage.Description AS StageDescription, stage.Prio AS StagePrio, stage.Color AS StageColor,gig_option.Hidden AS Hidden, gig_option.Highlighted AS Highlighted, gig_option.Note AS UserNote, gig_option.UserModified AS UserModified,gig_option.DidAlarm AS DidAlarm FROM gig LEFT JOIN stage ON stage.Id = gig.StageId LEFT JOIN gig_option ON gig_option.ID = gig.ID WHERE stage.EventId = ? AND (Hidden IS NULL OR Hidden = 0) AND (gig.Deleted IS NULL OR gig.Deleted = 0) ORDER BY Day ASC, Start ASC, `End` ASC ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      long _argKey = key;
      ArrayList<EventEntity> _result;
      try {
         _stmt.bindLong(1, _argKey);
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "Id");
         int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_stmt, "StageId");
         int _cursorIndexOfBand = CursorUtil.getColumnIndexOrThrow(_stmt, "Band");
         int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_stmt, "Note");
         int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_stmt, "Day");
         int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_stmt, "Start");
         int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_stmt, "End");
         int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_stmt, "Deleted");
         int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_stmt, "Modified");
         int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_stmt, "EventId");
         int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_stmt, "StageName");
         int _cursorIndexOfStageDescription = CursorUtil.getColumnIndexOrThrow(_stmt, "StageDescription");
         int _cursorIndexOfStagePrio = CursorUtil.getColumnIndexOrThrow(_stmt, "StagePrio");
         int _cursorIndexOfStageColor = CursorUtil.getColumnIndexOrThrow(_stmt, "StageColor");
         int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_stmt, "Hidden");
         int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_stmt, "Highlighted");
         int _cursorIndexOfUserNote = CursorUtil.getColumnIndexOrThrow(_stmt, "UserNote");
         int _cursorIndexOfUserModified = CursorUtil.getColumnIndexOrThrow(_stmt, "UserModified");
         int _cursorIndexOfDidAlarm = CursorUtil.getColumnIndexOrThrow(_stmt, "DidAlarm");
         _result = new ArrayList<>();
         while (_stmt.step()) {
            Gig _gig = new Gig();
            _gig.setId((int)_stmt.getLong(_cursorIndexOfId));
            _gig.setStageId((int)_stmt.getLong(_cursorIndexOfStageId));
            _gig.setBand(_stmt.getText(_cursorIndexOfBand));
            _gig.setNote(_stmt.getText(_cursorIndexOfNote));
            _gig.setDay(DateConverter.toDate(_stmt.isNull(_cursorIndexOfDay) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfDay))));
            _gig.setStart(TimeUtil.fromTimestamp(_stmt.isNull(_cursorIndexOfStart) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfStart))));
            _gig.setEnd(TimeUtil.fromTimestamp(_stmt.isNull(_cursorIndexOfEnd) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfEnd))));
            if (_stmt.isNull(_cursorIndexOfDeleted)) {
               _gig.setDeleted(null);
            } else {
               _gig.setDeleted(_stmt.getLong(_cursorIndexOfDeleted));
            }
            _gig.setModified(_stmt.getLong(_cursorIndexOfModified));
            EventEntity _item = new EventEntity();
            _stmt.getLong(_cursorIndexOfEventId);
            _item.setStageName(_stmt.getText(_cursorIndexOfStageName));
            _item.setStageDescription(_stmt.getText(_cursorIndexOfStageDescription));
            _stmt.getLong(_cursorIndexOfStagePrio);
            _item.setStageColor(_stmt.getText(_cursorIndexOfStageColor));
            _item.hidden = (int)_stmt.getLong(_cursorIndexOfHidden) != 0;
            _item.highlighted = (int)_stmt.getLong(_cursorIndexOfHighlighted) != 0;
            if (_stmt.isNull(_cursorIndexOfUserNote)) {
               _item.userNote = null;
            } else {
               _item.userNote = _stmt.getText(_cursorIndexOfUserNote);
            }
            _item.userModified = _stmt.getLong(_cursorIndexOfUserModified);
            _item.didAlarm = (int)_stmt.getLong(_cursorIndexOfDidAlarm) != 0;
            _item.gig = _gig;
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }
      return _result;
   }

   /**
    * Backs kind 11. It returns every non-deleted gig of the event, hidden ones included, sorted
    * primarily by band name.
    */
   private final Object loadGigsForEventSorted(Object connection) throws Exception {
      int key = this.key;
      Database _connection = (Database)connection;
      // Band is the first sort key, so all of one band's appearances sit together, in time order
      // within the band. For example, two sets by the same band on different days come one after
      // the other, before the next band alphabetically. SQLite's default text collation compares
      // bytes, so upper-case names sort before lower-case ones.
      final String _sql = "SELECT gig.*, stage.EventId, stage.Name AS StageName, stage.Description AS StageDescription, stage.Prio AS StagePrio, stage.Color AS StageColor,gig_option.Hidden AS Hidden, gig_option.Highlighted AS Highlighted, gig_option.Note AS UserNote, gig_option.UserModified AS UserModified,gig_option.DidAlarm AS DidAlarm FROM gig LEFT JOIN stage ON stage.Id = gig.StageId LEFT JOIN gig_option ON gig_option.ID = gig.ID WHERE stage.EventId = ? AND (gig.Deleted IS NULL OR gig.Deleted = 0) ORDER BY Band ASC, Day ASC, Start ASC, `End` ASC ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      long _argKey = key;
      ArrayList<EventEntity> _result;
      try {
         _stmt.bindLong(1, _argKey);
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "Id");
         int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_stmt, "StageId");
         int _cursorIndexOfBand = CursorUtil.getColumnIndexOrThrow(_stmt, "Band");
         int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_stmt, "Note");
         int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_stmt, "Day");
         int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_stmt, "Start");
         int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_stmt, "End");
         int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_stmt, "Deleted");
         int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_stmt, "Modified");
         int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_stmt, "EventId");
         int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_stmt, "StageName");
         int _cursorIndexOfStageDescription = CursorUtil.getColumnIndexOrThrow(_stmt, "StageDescription");
         int _cursorIndexOfStagePrio = CursorUtil.getColumnIndexOrThrow(_stmt, "StagePrio");
         int _cursorIndexOfStageColor = CursorUtil.getColumnIndexOrThrow(_stmt, "StageColor");
         int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_stmt, "Hidden");
         int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_stmt, "Highlighted");
         int _cursorIndexOfUserNote = CursorUtil.getColumnIndexOrThrow(_stmt, "UserNote");
         int _cursorIndexOfUserModified = CursorUtil.getColumnIndexOrThrow(_stmt, "UserModified");
         int _cursorIndexOfDidAlarm = CursorUtil.getColumnIndexOrThrow(_stmt, "DidAlarm");
         _result = new ArrayList<>();
         while (_stmt.step()) {
            Gig _gig = new Gig();
            _gig.setId((int)_stmt.getLong(_cursorIndexOfId));
            _gig.setStageId((int)_stmt.getLong(_cursorIndexOfStageId));
            _gig.setBand(_stmt.getText(_cursorIndexOfBand));
            _gig.setNote(_stmt.getText(_cursorIndexOfNote));
            _gig.setDay(DateConverter.toDate(_stmt.isNull(_cursorIndexOfDay) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfDay))));
            _gig.setStart(TimeUtil.fromTimestamp(_stmt.isNull(_cursorIndexOfStart) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfStart))));
            _gig.setEnd(TimeUtil.fromTimestamp(_stmt.isNull(_cursorIndexOfEnd) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfEnd))));
            if (_stmt.isNull(_cursorIndexOfDeleted)) {
               _gig.setDeleted(null);
            } else {
               _gig.setDeleted(_stmt.getLong(_cursorIndexOfDeleted));
            }
            _gig.setModified(_stmt.getLong(_cursorIndexOfModified));
            EventEntity _item = new EventEntity();
            _stmt.getLong(_cursorIndexOfEventId);
            _item.setStageName(_stmt.getText(_cursorIndexOfStageName));
            _item.setStageDescription(_stmt.getText(_cursorIndexOfStageDescription));
            _stmt.getLong(_cursorIndexOfStagePrio);
            _item.setStageColor(_stmt.getText(_cursorIndexOfStageColor));
            _item.hidden = (int)_stmt.getLong(_cursorIndexOfHidden) != 0;
            _item.highlighted = (int)_stmt.getLong(_cursorIndexOfHighlighted) != 0;
            if (_stmt.isNull(_cursorIndexOfUserNote)) {
               _item.userNote = null;
            } else {
               _item.userNote = _stmt.getText(_cursorIndexOfUserNote);
            }
            _item.userModified = _stmt.getLong(_cursorIndexOfUserModified);
            _item.didAlarm = (int)_stmt.getLong(_cursorIndexOfDidAlarm) != 0;
            _item.gig = _gig;
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }
      return _result;
   }

   // Runs the query selected by kind, with key as its argument.
   @Override
   public final Object invoke(Object connection) {
      // Every branch runs inside this try, so any Throwable from preparing, binding, stepping,
      // mapping or casting reaches the catch block below. That includes a ClassCastException when
      // connection is not a Database.
      try {
         int kind = this.kind;
         // Unit.INSTANCE is what the write branches (kinds 0, 6 and 7) return, because the
         // Function1 contract needs some Object result even when the statement yields no rows.
         Object unit = Unit.INSTANCE;
         int key = this.key;
         // Cases 4, 5 and 8 through 11 delegate to the private loaders. All other cases, including
         // the default branch, prepare their statement inline here.
         switch(kind) {
         // Marks the event whose id is key as imported. An id with no event row changes nothing
         // and raises no error, and the caller still gets Unit.
         case 0: {
            Database _connection = (Database)connection;
            final String _sql = "UPDATE event SET Imported = ? WHERE Id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
               // The first placeholder is the constant 1, the value written to Imported. key fills
               // the second placeholder, which the WHERE clause compares with Id.
               _stmt.bindLong(1, 1L);
               _stmt.bindLong(2, key);
               // For an UPDATE, one step() executes the whole statement. Its return value is
               // ignored because the statement produces no rows.
               _stmt.step();
            } finally {
               _stmt.close();
            }
            return unit;
         }
         // Loads a single event by its own id. It returns null when the id is unknown, and in that
         // case no EventHolder is created.
         case 1: {
            Database _connection = (Database)connection;
            // SQLite compares identifiers without regard to case, so the lower-case id in the
            // WHERE clause refers to the same Id column that the mapping reads below.
            final String _sql = "SELECT * FROM event WHERE id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            long _argKey = key;
            EventHolder _fullEvent;
            try {
               _stmt.bindLong(1, _argKey);
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "Id");
               int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_stmt, "Provider");
               int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_stmt, "Artist");
               int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_stmt, "Start");
               int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_stmt, "End");
               int _cursorIndexOfLineup = CursorUtil.getColumnIndexOrThrow(_stmt, "Lineup");
               int _cursorIndexOfInfos = CursorUtil.getColumnIndexOrThrow(_stmt, "Infos");
               int _cursorIndexOfFlyer = CursorUtil.getColumnIndexOrThrow(_stmt, "Flyer");
               int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_stmt, "Facebook");
               int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_stmt, "Review");
               int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_stmt, "Shortname");
               int _cursorIndexOfTipp = CursorUtil.getColumnIndexOrThrow(_stmt, "Tipp");
               int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_stmt, "Cancelled");
               int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_stmt, "Modified");
               int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_stmt, "Town");
               int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_stmt, "Venue");
               int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_stmt, "Zipcode");
               int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_stmt, "Street");
               int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_stmt, "Latitude");
               int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_stmt, "Longitude");
               int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_stmt, "Quality");
               int _cursorIndexOfCoreStatus = CursorUtil.getColumnIndexOrThrow(_stmt, "CoreStatus");
               int _cursorIndexOfStages = CursorUtil.getColumnIndexOrThrow(_stmt, "Stages");
               int _cursorIndexOfActs = CursorUtil.getColumnIndexOrThrow(_stmt, "Acts");
               int _cursorIndexOfHighlightCount = CursorUtil.getColumnIndexOrThrow(_stmt, "HighlightCount");
               int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(_stmt, "Imported");
               // Only the first row is mapped. Since Id is compared for equality, at most one row
               // is expected when Id is unique.
               if (_stmt.step()) {
                  Event _result = new Event();
                  _result.setId((int)_stmt.getLong(_cursorIndexOfId));
                  _result.setProvider((int)_stmt.getLong(_cursorIndexOfProvider));
                  _result.setArtist(_stmt.getText(_cursorIndexOfArtist));
                  _result.setStart(DateConverter.toDate(_stmt.isNull(_cursorIndexOfStart) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfStart))));
                  _result.setEnd(DateConverter.toDate(_stmt.isNull(_cursorIndexOfEnd) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfEnd))));
                  if (_stmt.isNull(_cursorIndexOfLineup)) {
                     _result.setLineup(null);
                  } else {
                     _result.setLineup(_stmt.getText(_cursorIndexOfLineup));
                  }
                  if (_stmt.isNull(_cursorIndexOfInfos)) {
                     _result.setInfos(null);
                  } else {
                     _result.setInfos(_stmt.getText(_cursorIndexOfInfos));
                  }
                  if (_stmt.isNull(_cursorIndexOfFlyer)) {
                     _result.setFlyer(null);
                  } else {
                     _result.setFlyer(_stmt.getText(_cursorIndexOfFlyer));
                  }
                  if (_stmt.isNull(_cursorIndexOfFacebook)) {
                     _result.setFacebook(null);
                  } else {
                     _result.setFacebook(_stmt.getText(_cursorIndexOfFacebook));
                  }
                  if (_stmt.isNull(_cursorIndexOfReview)) {
                     _result.setReview(null);
                  } else {
                     _result.setReview(_stmt.getText(_cursorIndexOfReview));
                  }
                  if (_stmt.isNull(_cursorIndexOfShortname)) {
                     _result.setShortname(null);
                  } else {
                     _result.setShortname(_stmt.getText(_cursorIndexOfShortname));
                  }
                  _result.setTipp((int)_stmt.getLong(_cursorIndexOfTipp) != 0);
                  _result.setCancelled((int)_stmt.getLong(_cursorIndexOfCancelled) != 0);
                  _result.setModified(_stmt.getLong(_cursorIndexOfModified));
                  if (_stmt.isNull(_cursorIndexOfTown)) {
                     _result.setTown(null);
                  } else {
                     _result.setTown(_stmt.getText(_cursorIndexOfTown));
                  }
                  if (_stmt.isNull(_cursorIndexOfVenue)) {
                     _result.setVenue(null);
                  } else {
                     _result.setVenue(_stmt.getText(_cursorIndexOfVenue));
                  }
                  if (_stmt.isNull(_cursorIndexOfZipcode)) {
                     _result.setZipcode(null);
                  } else {
                     _result.setZipcode(_stmt.getText(_cursorIndexOfZipcode));
                  }
                  if (_stmt.isNull(_cursorIndexOfStreet)) {
                     _result.setStreet(null);
                  } else {
                     _result.setStreet(_stmt.getText(_cursorIndexOfStreet));
                  }
                  _result.setLatitude((float)_stmt.getDouble(_cursorIndexOfLatitude));
                  _result.setLongitude((float)_stmt.getDouble(_cursorIndexOfLongitude));
                  _result.setQuality((int)_stmt.getLong(_cursorIndexOfQuality));
                  _result.setCoreStatus((int)_stmt.getLong(_cursorIndexOfCoreStatus));
                  if (_stmt.isNull(_cursorIndexOfStages)) {
                     _result.setStages(null);
                  } else {
                     _result.setStages((int)_stmt.getLong(_cursorIndexOfStages));
                  }
                  if (_stmt.isNull(_cursorIndexOfActs)) {
                     _result.setActs(null);
                  } else {
                     _result.setActs((int)_stmt.getLong(_cursorIndexOfActs));
                  }
                  if (_stmt.isNull(_cursorIndexOfHighlightCount)) {
                     _result.highlightCount = null;
                  } else {
                     _result.highlightCount = (int)_stmt.getLong(_cursorIndexOfHighlightCount);
                  }
                  _result.imported = (int)_stmt.getLong(_cursorIndexOfImported) != 0;
                  _fullEvent = new EventHolder();
                  _fullEvent.event = _result;
               } else {
                  // An empty result is reported as null here, while case 3 runs the same SQL and
                  // throws instead. Callers must pick the kind that matches how they want a
                  // missing event handled.
                  _fullEvent = null;
               }
            } finally {
               _stmt.close();
            }
            return _fullEvent;
         }
         // Counts the highlighted gigs across all stages of the event whose id is key. The result
         // comes back as a boxed Integer.
         case 2: {
            Database _connection = (Database)connection;
            // The subquery gathers every stage id of the event, and the outer query keeps gigs on
            // those stages. The test is Highlighted = 1, so only rows storing exactly 1 are
            // counted. A gig with no option row has NULL there and is not counted. For example,
            // with three gigs whose options are 1, 0 and missing, the count is 1.
            final String _sql = "SELECT COUNT (*) FROM gig LEFT JOIN gig_option ON (gig_option.Id = gig.Id) WHERE gig.StageID IN (SELECT stage.id FROM stage WHERE stage.EventId = ?) AND gig_option.Highlighted = 1";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            long _argKey = key;
            int _count;
            try {
               _stmt.bindLong(1, _argKey);
               // An aggregate COUNT query yields one row even when nothing matches, so step()
               // normally succeeds and column 0 holds the count. The 0 fallback covers a query
               // that yields no row at all.
               _count = _stmt.step() ? (int)_stmt.getLong(0) : 0;
            } finally {
               _stmt.close();
            }
            // The int is autoboxed to an Integer, because invoke must return an Object.
            return _count;
         }
         // Uses the same SQL and mapping as case 1, but treats a missing event as an error. The
         // check happens before any field is copied.
         case 3: {
            Database _connection = (Database)connection;
            final String _sql = "SELECT * FROM event WHERE id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            long _argKey = key;
            EventHolder _fullEvent;
            try {
               _stmt.bindLong(1, _argKey);
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "Id");
               int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_stmt, "Provider");
               int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_stmt, "Artist");
               int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_stmt, "Start");
               int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_stmt, "End");
               int _cursorIndexOfLineup = CursorUtil.getColumnIndexOrThrow(_stmt, "Lineup");
               int _cursorIndexOfInfos = CursorUtil.getColumnIndexOrThrow(_stmt, "Infos");
               int _cursorIndexOfFlyer = CursorUtil.getColumnIndexOrThrow(_stmt, "Flyer");
               int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_stmt, "Facebook");
               int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_stmt, "Review");
               int _cursorIndexOfShortname = CursorUtil.getColumnIndexOrThrow(_stmt, "Shortname");
               int _cursorIndexOfTipp = CursorUtil.getColumnIndexOrThrow(_stmt, "Tipp");
               int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_stmt, "Cancelled");
               int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_stmt, "Modified");
               int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_stmt, "Town");
               int _cursorIndexOfVenue = CursorUtil.getColumnIndexOrThrow(_stmt, "Venue");
               int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_stmt, "Zipcode");
               int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_stmt, "Street");
               int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_stmt, "Latitude");
               int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_stmt, "Longitude");
               int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_stmt, "Quality");
               int _cursorIndexOfCoreStatus = CursorUtil.getColumnIndexOrThrow(_stmt, "CoreStatus");
               int _cursorIndexOfStages = CursorUtil.getColumnIndexOrThrow(_stmt, "Stages");
               int _cursorIndexOfActs = CursorUtil.getColumnIndexOrThrow(_stmt, "Acts");
               int _cursorIndexOfHighlightCount = CursorUtil.getColumnIndexOrThrow(_stmt, "HighlightCount");
               int _cursorIndexOfImported = CursorUtil.getColumnIndexOrThrow(_stmt, "Imported");
               // The IllegalStateException is raised inside the try, so the statement is still
               // closed, and the exception then passes through the catch in invoke unchanged.
               if (!_stmt.step()) {
                  throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.dorvirel.festivalknifte.model.FullEvent'.");
               }
               Event _result = new Event();
               _result.setId((int)_stmt.getLong(_cursorIndexOfId));
               _result.setProvider((int)_stmt.getLong(_cursorIndexOfProvider));
               _result.setArtist(_stmt.getText(_cursorIndexOfArtist));
               _result.setStart(DateConverter.toDate(_stmt.isNull(_cursorIndexOfStart) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfStart))));
               _result.setEnd(DateConverter.toDate(_stmt.isNull(_cursorIndexOfEnd) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfEnd))));
               if (_stmt.isNull(_cursorIndexOfLineup)) {
                  _result.setLineup(null);
               } else {
                  _result.setLineup(_stmt.getText(_cursorIndexOfLineup));
               }
               if (_stmt.isNull(_cursorIndexOfInfos)) {
                  _result.setInfos(null);
               } else {
                  _result.setInfos(_stmt.getText(_cursorIndexOfInfos));
               }
               if (_stmt.isNull(_cursorIndexOfFlyer)) {
                  _result.setFlyer(null);
               } else {
                  _result.setFlyer(_stmt.getText(_cursorIndexOfFlyer));
               }
               if (_stmt.isNull(_cursorIndexOfFacebook)) {
                  _result.setFacebook(null);
               } else {
                  _result.setFacebook(_stmt.getText(_cursorIndexOfFacebook));
               }
               if (_stmt.isNull(_cursorIndexOfReview)) {
                  _result.setReview(null);
               } else {
                  _result.setReview(_stmt.getText(_cursorIndexOfReview));
               }
               if (_stmt.isNull(_cursorIndexOfShortname)) {
                  _result.setShortname(null);
               } else {
                  _result.setShortname(_stmt.getText(_cursorIndexOfShortname));
               }
               _result.setTipp((int)_stmt.getLong(_cursorIndexOfTipp) != 0);
               _result.setCancelled((int)_stmt.getLong(_cursorIndexOfCancelled) != 0);
               _result.setModified(_stmt.getLong(_cursorIndexOfModified));
               if (_stmt.isNull(_cursorIndexOfTown)) {
                  _result.setTown(null);
               } else {
                  _result.setTown(_stmt.getText(_cursorIndexOfTown));
               }
               if (_stmt.isNull(_cursorIndexOfVenue)) {
                  _result.setVenue(null);
               } else {
                  _result.setVenue(_stmt.getText(_cursorIndexOfVenue));
               }
               if (_stmt.isNull(_cursorIndexOfZipcode)) {
                  _result.setZipcode(null);
               } else {
                  _result.setZipcode(_stmt.getText(_cursorIndexOfZipcode));
               }
               if (_stmt.isNull(_cursorIndexOfStreet)) {
                  _result.setStreet(null);
               } else {
                  _result.setStreet(_stmt.getText(_cursorIndexOfStreet));
               }
               _result.setLatitude((float)_stmt.getDouble(_cursorIndexOfLatitude));
               _result.setLongitude((float)_stmt.getDouble(_cursorIndexOfLongitude));
               _result.setQuality((int)_stmt.getLong(_cursorIndexOfQuality));
               _result.setCoreStatus((int)_stmt.getLong(_cursorIndexOfCoreStatus));
               if (_stmt.isNull(_cursorIndexOfStages)) {
                  _result.setStages(null);
               } else {
                  _result.setStages((int)_stmt.getLong(_cursorIndexOfStages));
               }
               if (_stmt.isNull(_cursorIndexOfActs)) {
                  _result.setActs(null);
               } else {
                  _result.setActs((int)_stmt.getLong(_cursorIndexOfActs));
               }
               if (_stmt.isNull(_cursorIndexOfHighlightCount)) {
                  _result.highlightCount = null;
               } else {
                  _result.highlightCount = (int)_stmt.getLong(_cursorIndexOfHighlightCount);
               }
               _result.imported = (int)_stmt.getLong(_cursorIndexOfImported) != 0;
               _fullEvent = new EventHolder();
               _fullEvent.event = _result;
            } finally {
               _stmt.close();
            }
            return _fullEvent;
         }
         // key is passed through unchanged but is read as a gig id by loadFullEvent. Calling kind
         // 4 with an event id would look up a gig with that number instead.
         case 4:
            return this.loadFullEvent(connection);
         // Returns an ArrayList of EventEntity that is never null. Its order is not defined
         // because the SQL has no ORDER BY.
         case 5:
            return this.loadGigsForEvent(connection);
         // Marks the gig option whose Id is key as having alarmed. An UPDATE never creates rows,
         // so a gig with no gig_option row stays without one and nothing is recorded.
         case 6: {
            Database _connection = (Database)connection;
            // As in case 0, the first placeholder receives the constant 1 and the second receives
            // key.
            final String _sql = "UPDATE gig_option SET DidAlarm = ? WHERE Id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
               _stmt.bindLong(1, 1L);
               _stmt.bindLong(2, key);
               _stmt.step();
            } finally {
               _stmt.close();
            }
            return unit;
         }
         // Removes the option rows for every gig on every stage of the event whose id is key. The
         // gigs and stages themselves are not touched.
         case 7: {
            Database _connection = (Database)connection;
            // The two nested subqueries resolve event to stage ids to gig ids. The DELETE then
            // matches gig_option rows whose Id is one of those gig ids, which relies on
            // gig_option.Id sharing its value with gig.Id, as the joins elsewhere in this class
            // assume. An event with no stages deletes nothing.
            final String _sql = "DELETE FROM gig_option WHERE Id IN (SELECT Id FROM gig WHERE StageId IN (SELECT Id FROM stage WHERE EventId = ?))";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            long _argKey = key;
            try {
               _stmt.bindLong(1, _argKey);
               _stmt.step();
            } finally {
               _stmt.close();
            }
            return unit;
         }
         // Kind 8 returns a single EventEntity or null, not a list.
         case 8:
            return this.findVisibleGig(connection);
         // key is a stage id for this kind and an event id for the neighbouring kinds, so reusing
         // one key across kinds 8 through 11 does not give related results for 9.
         case 9:
            return this.loadGigsForStage(connection);
         // Returns the visible, non-deleted gigs of the event in time order, as a list that may be
         // empty.
         case 10:
            return this.loadVisibleGigsForEvent(connection);
         // Returns all non-deleted gigs of the event, hidden ones included, grouped by band and
         // then ordered by time.
         case 11:
            return this.loadGigsForEventSorted(connection);
         // Loads the raw gig_option row whose Id is key, without any gig or stage data, or returns
         // null when none exists.
         case 12: {
            Database _connection = (Database)connection;
            final String _sql = "SELECT * FROM gig_option WHERE Id = ?";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            long _argKey = key;
            GigOption _result;
            try {
               _stmt.bindLong(1, _argKey);
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "Id");
               int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_stmt, "Hidden");
               int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_stmt, "Highlighted");
               int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_stmt, "Note");
               int _cursorIndexOfUserModified = CursorUtil.getColumnIndexOrThrow(_stmt, "UserModified");
               int _cursorIndexOfDidAlarm = CursorUtil.getColumnIndexOrThrow(_stmt, "DidAlarm");
               // At most one row is mapped. A missing row gives null, so callers can tell "no
               // options saved" apart from an option row whose flags are all false.
               if (_stmt.step()) {
                  _result = new GigOption();
                  _result.id = (int)_stmt.getLong(_cursorIndexOfId);
                  _result.hidden = (int)_stmt.getLong(_cursorIndexOfHidden) != 0;
                  _result.highlighted = (int)_stmt.getLong(_cursorIndexOfHighlighted) != 0;
                  if (_stmt.isNull(_cursorIndexOfNote)) {
                     _result.note = null;
                  } else {
                     _result.note = _stmt.getText(_cursorIndexOfNote);
                  }
                  _result.userModified = _stmt.getLong(_cursorIndexOfUserModified);
                  _result.didAlarm = (int)_stmt.getLong(_cursorIndexOfDidAlarm) != 0;
               } else {
                  _result = null;
               }
            } finally {
               _stmt.close();
            }
            return _result;
         }
         // Every kind outside 0 through 12 ends up here, so a mistyped kind quietly returns an
         // event's stage list instead of failing.
         default: {
            Database _connection = (Database)connection;
            // Stages are returned in ascending Prio order. Stages that share a Prio value have no
            // defined order among themselves.
            final String _sql = "SELECT * FROM stage WHERE EventID = ? ORDER BY Prio";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            long _argKey = key;
            ArrayList<ScheduleEntry> _result;
            try {
               _stmt.bindLong(1, _argKey);
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "Id");
               int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_stmt, "EventId");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_stmt, "Name");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_stmt, "Description");
               int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_stmt, "Prio");
               int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_stmt, "Color");
               int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_stmt, "Modified");
               _result = new ArrayList<>();
               // Each stage row becomes one ScheduleEntry. When the event has no stages, the list
               // stays empty and is still returned.
               while (_stmt.step()) {
                  ScheduleEntry _item = new ScheduleEntry();
                  // The column names do not match the setter names: Name is stored as the title
                  // and Prio as the priority, while Id, EventId, Description, Color and Modified
                  // map straight across. The int casts narrow the ids and the priority as
                  // elsewhere in this class.
                  _item.setItemId((int)_stmt.getLong(_cursorIndexOfId));
                  _item.setEventId((int)_stmt.getLong(_cursorIndexOfEventId));
                  _item.setTitle(_stmt.getText(_cursorIndexOfName));
                  _item.setDescription(_stmt.getText(_cursorIndexOfDescription));
                  _item.setPriority((int)_stmt.getLong(_cursorIndexOfPriority));
                  _item.setColor(_stmt.getText(_cursorIndexOfColor));
                  _item.setModified(_stmt.getLong(_cursorIndexOfModifiedAt));
                  _result.add(_item);
               }
            } finally {
               _stmt.close();
            }
            return _result;
         }
         }
      } catch (Throwable thrown) {
         // Function1.invoke cannot declare checked exceptions, so every Throwable is passed to
         // sneakyThrow and rethrown as the same object. Callers see the original exception type,
         // not a wrapper. The throw keyword only satisfies the compiler, because sneakyThrow never
         // returns normally.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Has the same effect as the two-argument constructor. The third argument is accepted and then
    * ignored, and key and kind are stored in the same way.
    */
   public GigQuery(int key, int kind, Object unused) {
      this.kind = kind;
      this.key = key;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so no check is made and the original Throwable is
      // thrown as is. Declaring the RuntimeException return type lets the call site write a throw
      // statement that the compiler accepts.
      throw (T) thrown;
   }
}
