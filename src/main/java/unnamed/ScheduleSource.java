package unnamed;

/** The event DAO under the name AppDatabase uses. */
public class ScheduleSource extends EventDao {
    public ScheduleSource(RoomDatabase db) {
        super(db);
    }
}
