package unnamed;

/** The gig/gig_option DAO (GigDao) under another name its callers use. */
public class BandDao extends OptionDao {
    public BandDao(RoomDatabase db) {
        super(db);
    }
}
