/*
 * Runs the band search against the Database passed to invoke. One SQL statement joins each gig
 * with its stage and the user's gig_option row. Every row becomes an EventEntity wrapping a new
 * Gig. Nullable integer columns go through readLong so NULL stays null, and the list keeps the SQL
 * order.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import net.dorvirel.festivalknifte.model.EventEntity;
import net.dorvirel.festivalknifte.model.Gig;

/** The band list's search: gigs of one event whose band matches a LIKE pattern, by band name. */
public final class BandSearchQuery implements Function1 {
    private final int eventId;
    private final String pattern;

    public BandSearchQuery(int eventId, String pattern) {
        this.eventId = eventId;
        this.pattern = pattern;
    }

    @Override
    public Object invoke(Object connection) {
        ArrayList<EventEntity> result = new ArrayList<>();
        // The test on stage.EventId drops gigs whose stage row is missing, since NULL never equals
        // the bound id. Gigs without a gig_option row still come back, with NULL marks. End is
        // quoted because END is an SQL keyword.
        try (SQLiteStatement row = ((Database) connection).prepare("SELECT gig.*, stage.Name AS StageName, stage.Description AS StageDescription, stage.Color AS StageColor, gig_option.Hidden AS Hidden, gig_option.Highlighted AS Highlighted, gig_option.Note AS UserNote, gig_option.UserModified AS UserModified, gig_option.DidAlarm AS DidAlarm FROM gig LEFT JOIN stage ON stage.Id = gig.StageId LEFT JOIN gig_option ON gig_option.ID = gig.ID WHERE stage.EventId = ? AND gig.Band LIKE ? AND (gig.Deleted IS NULL OR gig.Deleted = 0) ORDER BY Band ASC, Day ASC, Start ASC, `End` ASC")) {
            row.bindLong(1, eventId);
            // pattern goes to LIKE unchanged, so it must carry its own wildcards; "%ska%" matches
            // any band name containing "ska".
            row.bindText(2, pattern);
            while (row.step()) {
                Gig gig = new Gig();
                gig.setId((int) row.getLong(CursorUtil.getColumnIndexOrThrow(row, "Id")));
                gig.setStageId((int) row.getLong(CursorUtil.getColumnIndexOrThrow(row, "StageId")));
                gig.setBand(row.getText(CursorUtil.getColumnIndexOrThrow(row, "Band")));
                gig.setNote(row.getText(CursorUtil.getColumnIndexOrThrow(row, "Note")));
                // Day, Start, End and Deleted may be NULL and go through readLong; the other
                // integer columns are read directly.
                gig.setDay(DateConverter.toDate(readLong(row, "Day")));
                gig.setStart(TimeUtil.toTime(readLong(row, "Start")));
                gig.setEnd(TimeUtil.toTime(readLong(row, "End")));
                // Always null or 0 here, because the query leaves out deleted gigs.
                gig.setDeleted(readLong(row, "Deleted"));
                gig.setModified(row.getLong(CursorUtil.getColumnIndexOrThrow(row, "Modified")));
                EventEntity entity = new EventEntity();
                entity.gig = gig;
                entity.setStageName(row.getText(CursorUtil.getColumnIndexOrThrow(row, "StageName")));
                entity.setStageDescription(row.getText(CursorUtil.getColumnIndexOrThrow(row, "StageDescription")));
                entity.setStageColor(row.getText(CursorUtil.getColumnIndexOrThrow(row, "StageColor")));
                entity.hidden = row.getBoolean(CursorUtil.getColumnIndexOrThrow(row, "Hidden"));
                entity.highlighted = row.getBoolean(CursorUtil.getColumnIndexOrThrow(row, "Highlighted"));
                entity.userNote = row.getText(CursorUtil.getColumnIndexOrThrow(row, "UserNote"));
                entity.userModified = row.getLong(CursorUtil.getColumnIndexOrThrow(row, "UserModified"));
                entity.didAlarm = row.getBoolean(CursorUtil.getColumnIndexOrThrow(row, "DidAlarm"));
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Finds the column by name and returns null for SQL NULL instead of a number.
     */
    private static Long readLong(SQLiteStatement row, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(row, column);
        return row.isNull(index) ? null : row.getLong(index);
    }
}
