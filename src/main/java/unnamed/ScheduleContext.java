package unnamed;

/** The gig/gig_option DAO (GigDao) under another name its callers use. */
public class ScheduleContext extends BandDao {
    public ScheduleContext(RoomDatabase db) {
        super(db);
    }
}
