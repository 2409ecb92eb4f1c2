package unnamed;

/** The gig/gig_option DAO (GigDao) under another name its callers use. */
public class OptionDao extends GigDao {
    public OptionDao(RoomDatabase db) {
        super(db);
    }
}
