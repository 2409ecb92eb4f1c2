/*
 * Gives the stage table an UpsertAdapter. The column names and the values array must keep the same
 * order: Id first as the key, then EventId, Name, Description, Prio, Color and Modified.
 */
package unnamed;

/** DAO of the stage table (Room @Dao). */
public class StageDao extends Scheduler {
    public final UpsertAdapter entryAdapter = new UpsertAdapter("stage", "Id",
            "EventId", "Name", "Description", "Prio", "Color", "Modified") {
        @Override
        public Object[] values(Object entity) {
            ScheduleEntry stage = (ScheduleEntry) entity;
            return new Object[] {stage.getItemId(), stage.getEventId(), stage.getTitle(), stage.getDescription(),
                    stage.getPriority(), stage.getColor(), stage.getModifiedAt()};
        }
    };

    public StageDao(RoomDatabase db) {
        super(db);
    }
}
