/*
 * Lazily opens the app database and settings, and opens both again whenever the application
 * context object changes. getDatabase and getSettings each call the synchronized open first, so
 * either may be called first from any thread.
 */
package unnamed;

import android.content.Context;

import net.dorvirel.festivalknifte.KnifteApplication;
import net.dorvirel.festivalknifte.room.AppDatabase;
import net.dorvirel.festivalknifte.room.AppDatabase_Impl;

/**
 * One AppDatabase and one AppSettings for the process, opened on the application context. Under
 * test each new application instance gets its own pair; Globals.database and
 * DatabaseProvider.getDatabase() follow.
 */
public final class DatabaseProvider {
    public static final String DATABASE_NAME = "festivalknifte.db";

    private static Context openedFor;
    private static AppDatabase database;
    private static AppSettings settings;

    private static synchronized void open() {
        Context context = getAppContext();
        // The contexts are compared by identity, so a repeat call returns at once and only a
        // different application instance triggers a reopen.
        if (context == openedFor) return;
        openedFor = context;
        // The old database is closed before it is replaced, so at most one stays open.
        if (database != null) database.close();
        settings = new AppSettings(context);
        AppDatabase_Impl impl = new AppDatabase_Impl();
        impl.init(context, DATABASE_NAME);
        database = impl;
        Globals.database = impl;
    }

    public static Context getAppContext() {
        return KnifteApplication.instance.getApplicationContext();
    }

    public static AppDatabase getDatabase() {
        open();
        return database;
    }

    public static AppSettings getSettings() {
        open();
        return settings;
    }
}
