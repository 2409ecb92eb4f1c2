package unnamed;

import net.dorvirel.festivalknifte.room.AppDatabase;

/** DatabaseProvider's database under the name DatabaseUpdateTask and AlarmNotificationWorker use. */
public final class DatabaseHolder {
    public static AppDatabase database = DatabaseProvider.getDatabase();
}
