/*
 * Stamps the current time into a settings entry, then updates two ID sets in the database. The
 * primary IDs get a provider number through setProviderForIds, and the secondary IDs go to
 * setImportedForIds. Mode 0 uses the provider-21 setting and number 21; the other branch uses the
 * provider-11 setting and 11.
 */
package unnamed;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.dorvirel.festivalknifte.room.AppDatabase;

public final class DatabaseUpdateTask implements Function0 {
    public final int mode;
    public final Integer[] primaryIds;
    public final Integer[] secondaryIds;

    public DatabaseUpdateTask(Integer[] primaryIds, Integer[] secondaryIds, int mode) {
        this.mode = mode;
        this.primaryIds = primaryIds;
        this.secondaryIds = secondaryIds;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                AppSettings settings = DatabaseProvider.getSettings();
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // The timestamp is written before either database call, so it stays set even if
                // those calls throw.
                settings.lastUpdateProvider21.setValue(settings, AppSettings.delegatedProperties[2], timeInMillis);
                AppDatabase database = DatabaseProvider.getDatabase();
                database.setProviderForIds(this.primaryIds, 21);
                database.setImportedForIds(this.secondaryIds);
                return Unit.INSTANCE;
            }
            // Every mode other than 0 takes this branch, not only mode 1.
            default: {
                AppSettings settings = DatabaseProvider.getSettings();
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                settings.lastUpdateProvider11.setValue(settings, AppSettings.delegatedProperties[1], timeInMillis);
                AppDatabase database2 = DatabaseProvider.getDatabase();
                database2.setProviderForIds(this.primaryIds, 11);
                database2.setImportedForIds(this.secondaryIds);
                return Unit.INSTANCE;
            }
        }
    }
}
