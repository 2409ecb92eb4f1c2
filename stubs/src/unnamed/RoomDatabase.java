package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the Room runtime's RoomDatabase (the generated AppDatabase_Impl extends it): opens
 * the database file with the platform's SQLiteOpenHelper and hands the open delegate a connection.
 */
public abstract class RoomDatabase {
    public FileUtils internalTracker;
    private SQLiteOpenHelper helper;

    public abstract RoomOpenDelegate createOpenDelegate();

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract LinkedHashMap getRequiredTypeConverterClasses();

    public abstract List createAutoMigrations(LinkedHashMap autoMigrationSpecs);

    public abstract Set getRequiredAutoMigrationSpecClasses();

    /** Nothing is opened here; the file is created or opened on the first statement. */
    public void init(Context context, String name) {
        internalTracker = createInvalidationTracker();
        final RoomOpenDelegate delegate = createOpenDelegate();
        helper = new SQLiteOpenHelper(context, name, null, delegate.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Database connection = new Database(db);
                delegate.createAllTables(connection);
                // Validates even a freshly created schema; Room's onCreate validates only when the
                // file already held tables.
                SchemaCheckResult result = delegate.onValidateSchema(connection);
                if (!result.isValid) {
                    throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
                }
                delegate.onCreate(connection);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Every version change fails here; Room first looks for a migration path before
                // failing.
                throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                String hash = null;
                // Without room_master_table this query throws; Room instead validates the schema
                // and records the hash.
                try (Cursor cursor = db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
                    if (cursor.moveToFirst()) hash = cursor.getString(0);
                }
                if (!delegate.identityHash.equals(hash) && !delegate.legacyIdentityHash.equals(hash)) {
                    throw new IllegalStateException("Room cannot verify the data integrity. Expected identity hash: " + delegate.identityHash + ", found: " + hash);
                }
                delegate.onOpen(new Database(db));
            }
        };
    }

    public SQLiteDatabase getSqliteDatabase() {
        return helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }
}
