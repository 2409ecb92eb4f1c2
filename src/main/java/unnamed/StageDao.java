package unnamed;

/** The stage DAO under the name AppDatabase uses. */
public class StageDao extends ScheduleEntryStore {
    public StageDao(RoomDatabase db) {
        super(db);
    }
}
