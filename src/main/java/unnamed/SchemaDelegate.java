/*
 * Defines a four-table SQLite schema (event, stage, gig and gig_option) and implements the base
 * delegate's lifecycle hooks for it. createAllTables builds the tables and indexes and stores an
 * identity row, and dropAllTables removes the four tables. onValidateSchema compares each live
 * table with a hand-built expected spec and stops at the first mismatch. onOpen prepares the
 * modification-log table on writable connections and marks the tracker's sync state initialized,
 * and onPreMigrate removes full-text sync triggers before a migration. The column lists in
 * createAllTables and onValidateSchema must stay in step, or validation fails on the next open.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import net.dorvirel.festivalknifte.room.AppDatabase_Impl;

public final class SchemaDelegate extends RoomOpenDelegate {
    /**
     * Database object whose internalTracker onOpen reads; if that tracker is still null when
     * onOpen runs, onOpen throws.
     */
    public final AppDatabase_Impl database;

    public SchemaDelegate(AppDatabase_Impl impl) {
        // The first string matches the identity value that createAllTables stores in
        // room_master_table, so changing one without the other leaves them disagreeing.
        super("a3c8d5e247ac06bb763aa56de67b50e5", 8, "28ad07664557d10191c0241afaa450f8");
        this.database = impl;
    }

    @Override
    public final void createAllTables(Database connection) {
        // Columns declared without NOT NULL are exactly those whose ColumnSpec has a false third
        // argument in onValidateSchema, so a change here must be repeated there. IF NOT EXISTS
        // makes a rerun against an existing file a no-op instead of an error.
        CommonUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `event` (`Id` INTEGER NOT NULL, `Provider` INTEGER NOT NULL, `Artist` TEXT NOT NULL, `Start` INTEGER, `End` INTEGER, `Lineup` TEXT, `Infos` TEXT, `Flyer` TEXT, `Facebook` TEXT, `Review` TEXT, `Shortname` TEXT, `Tipp` INTEGER NOT NULL, `Cancelled` INTEGER NOT NULL, `Modified` INTEGER NOT NULL, `Town` TEXT, `Venue` TEXT, `Zipcode` TEXT, `Street` TEXT, `Latitude` REAL NOT NULL, `Longitude` REAL NOT NULL, `Quality` INTEGER NOT NULL, `CoreStatus` INTEGER NOT NULL, `Stages` INTEGER, `Acts` INTEGER, `HighlightCount` INTEGER, `Imported` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // Index names and columns here must match the IndexSpec entries in onValidateSchema; IF
        // NOT EXISTS again keeps reruns from failing.
        CommonUtils.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_event_Artist` ON `event` (`Artist`)");
        CommonUtils.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_event_Start` ON `event` (`Start`)");
        CommonUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `stage` (`Id` INTEGER NOT NULL, `EventId` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Description` TEXT NOT NULL, `Prio` INTEGER NOT NULL, `Color` TEXT NOT NULL, `Modified` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        CommonUtils.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_stage_Name` ON `stage` (`Name`)");
        CommonUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `gig` (`Id` INTEGER NOT NULL, `StageId` INTEGER NOT NULL, `Band` TEXT NOT NULL, `Note` TEXT NOT NULL, `Day` INTEGER, `Start` INTEGER, `End` INTEGER, `Deleted` INTEGER, `Modified` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        CommonUtils.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_gig_Band` ON `gig` (`Band`)");
        // gig_option gets no index, matching the empty index set it is given in onValidateSchema.
        CommonUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `gig_option` (`Id` INTEGER NOT NULL, `Hidden` INTEGER NOT NULL, `Highlighted` INTEGER NOT NULL, `Note` TEXT, `UserModified` INTEGER NOT NULL, `DidAlarm` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // The master table keeps one fixed-id row; INSERT OR REPLACE overwrites that row on a
        // rerun instead of failing on the duplicate primary key.
        CommonUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        CommonUtils.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c8d5e247ac06bb763aa56de67b50e5')");
    }

    @Override
    public final void dropAllTables(Database connection) {
        // Only the four data tables are dropped; room_master_table stays, and SQLite removes each
        // table's indexes along with it.
        CommonUtils.execSql(connection, "DROP TABLE IF EXISTS `event`");
        CommonUtils.execSql(connection, "DROP TABLE IF EXISTS `stage`");
        CommonUtils.execSql(connection, "DROP TABLE IF EXISTS `gig`");
        CommonUtils.execSql(connection, "DROP TABLE IF EXISTS `gig_option`");
    }

    @Override
    public final void onCreate(Database connection) {
    }

    @Override
    public final void onOpen(Database connection) {
        // A null tracker means the database object is being opened before its tracker was
        // assigned; the uninitialized-property exception is thrown, and the throw null after it is
        // never reached.
        AppDatabase_Impl appDatabase = this.database;
        FileUtils internalTracker = appDatabase.internalTracker;
        if (internalTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("internalTracker");
            throw null;
        }
        InvalidationState state = internalTracker.invalidationState;
        // query_only reports whether this connection refuses writes; it yields one row, so a
        // single step before readBoolean is enough.
        SQLiteStatement statement = connection.prepare("PRAGMA query_only");
        boolean queryOnly;
        try {
            statement.step();
            queryOnly = statement.readBoolean();
        } catch (Throwable th) {
            // On failure the statement is closed with the original error attached and that error
            // then propagates; the normal path closes it below with no cause.
            try {
                throw th;
            } finally {
                CoroutineFactory.closeFinally(statement, th);
            }
        }
        CoroutineFactory.closeFinally(statement, null);
        // The modification log is only set up on writable connections
        if (!queryOnly) {
            // This branch runs DDL, which a query_only connection cannot execute, so read-only
            // connections skip the whole setup.
            CommonUtils.execSql(connection, "PRAGMA temp_store = MEMORY");
            CommonUtils.execSql(connection, "PRAGMA recursive_triggers = 1");
            // Dropping before creating makes the log start empty on every open, whichever form of
            // the table existed before.
            CommonUtils.execSql(connection, "DROP TABLE IF EXISTS room_table_modification_log");
            boolean useTempTable = state.useTempTable;
            String replacement = "";
            // useTempTable chooses between a connection-local TEMP table and a regular table of
            // the same name.
            if (useTempTable) {
                CommonUtils.execSql(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                String sql = "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)";
                // The case-sensitive removal of TEMP turns the same statement into a plain CREATE
                // TABLE; the leftover double space does not affect SQLite.
                sql = StringsKt.replace(sql, "TEMP", replacement, false);
                CommonUtils.execSql(connection, sql);
            }
            SyncState syncState = state.syncState;
            ReentrantLock lock = syncState.lock;
            // initialized is set only after the log table has been created, and only while
            // syncState.lock is held; the finally block releases the lock on every path.
            lock.lock();
            try {
                syncState.initialized = true;
            } finally {
                lock.unlock();
            }
        }
        synchronized (internalTracker.monitor) {
        }
    }

    @Override
    public final void onPostMigrate(Database connection) {
    }

    @Override
    public final void onPreMigrate(Database connection) {
        // Trigger names are gathered first and the query is closed before any DROP runs, so no DDL
        // executes while the sqlite_master statement is still open.
        GrowableList triggers = SettingsHostFragment.newListBuilder();
        SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.step()) {
                triggers.add(statement.getText(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CoroutineFactory.closeFinally(statement, th);
            }
        }
        CoroutineFactory.closeFinally(statement, null);
        // Drop the FTS content sync triggers before migrating
        ListIterator listIterator = SettingsHostFragment.build(triggers).listIterator(0);
        while (true) {
            GrowableListIterator t = (GrowableListIterator) listIterator;
            if (!t.hasNext()) {
                break;
            }
            Object next = t.next();
            // Only names beginning with room_fts_content_sync_ are dropped, matched
            // case-sensitively; for example room_fts_content_sync_x_BEFORE_UPDATE is dropped and
            // my_trigger is kept.
            if (StringsKt.startsWith((String) next, "room_fts_content_sync_", false)) {
                // IF EXISTS keeps the loop from failing if a listed trigger has already gone.
                String sql = "DROP TRIGGER IF EXISTS " + next;
                CommonUtils.execSql(connection, sql);
            }
        }
    }

    @Override
    public final SchemaCheckResult onValidateSchema(Database connection) {
        // Each ColumnSpec gives the name, the type, a not-null flag matching NOT NULL in
        // createAllTables, and a fourth value that is 1 only for Id, the PRIMARY KEY column, and 0
        // for the rest.
        LinkedHashMap eventColumns = new LinkedHashMap();
        eventColumns.put("Id", new ColumnSpec("Id", "INTEGER", true, 1, null, 1));
        eventColumns.put("Provider", new ColumnSpec("Provider", "INTEGER", true, 0, null, 1));
        eventColumns.put("Artist", new ColumnSpec("Artist", "TEXT", true, 0, null, 1));
        // Start is nullable here because its CREATE column lacks NOT NULL; changing either side
        // alone makes the comparison below fail.
        eventColumns.put("Start", new ColumnSpec("Start", "INTEGER", false, 0, null, 1));
        eventColumns.put("End", new ColumnSpec("End", "INTEGER", false, 0, null, 1));
        eventColumns.put("Lineup", new ColumnSpec("Lineup", "TEXT", false, 0, null, 1));
        eventColumns.put("Infos", new ColumnSpec("Infos", "TEXT", false, 0, null, 1));
        eventColumns.put("Flyer", new ColumnSpec("Flyer", "TEXT", false, 0, null, 1));
        eventColumns.put("Facebook", new ColumnSpec("Facebook", "TEXT", false, 0, null, 1));
        eventColumns.put("Review", new ColumnSpec("Review", "TEXT", false, 0, null, 1));
        eventColumns.put("Shortname", new ColumnSpec("Shortname", "TEXT", false, 0, null, 1));
        eventColumns.put("Tipp", new ColumnSpec("Tipp", "INTEGER", true, 0, null, 1));
        eventColumns.put("Cancelled", new ColumnSpec("Cancelled", "INTEGER", true, 0, null, 1));
        eventColumns.put("Modified", new ColumnSpec("Modified", "INTEGER", true, 0, null, 1));
        eventColumns.put("Town", new ColumnSpec("Town", "TEXT", false, 0, null, 1));
        eventColumns.put("Venue", new ColumnSpec("Venue", "TEXT", false, 0, null, 1));
        eventColumns.put("Zipcode", new ColumnSpec("Zipcode", "TEXT", false, 0, null, 1));
        eventColumns.put("Street", new ColumnSpec("Street", "TEXT", false, 0, null, 1));
        eventColumns.put("Latitude", new ColumnSpec("Latitude", "REAL", true, 0, null, 1));
        eventColumns.put("Longitude", new ColumnSpec("Longitude", "REAL", true, 0, null, 1));
        eventColumns.put("Quality", new ColumnSpec("Quality", "INTEGER", true, 0, null, 1));
        eventColumns.put("CoreStatus", new ColumnSpec("CoreStatus", "INTEGER", true, 0, null, 1));
        eventColumns.put("Stages", new ColumnSpec("Stages", "INTEGER", false, 0, null, 1));
        eventColumns.put("Acts", new ColumnSpec("Acts", "INTEGER", false, 0, null, 1));
        eventColumns.put("HighlightCount", new ColumnSpec("HighlightCount", "INTEGER", false, 0, null, 1));
        eventColumns.put("Imported", new ColumnSpec("Imported", "INTEGER", true, 0, null, 1));
        // No table in this schema declares foreign keys, so each expected foreign-key set stays
        // empty.
        LinkedHashSet fks = new LinkedHashSet();
        LinkedHashSet indices = new LinkedHashSet();
        indices.add(new IndexSpec("index_event_Artist", false, CollectionsKt.listOf("Artist"), CollectionsKt.listOf("ASC")));
        indices.add(new IndexSpec("index_event_Start", false, CollectionsKt.listOf("Start"), CollectionsKt.listOf("ASC")));
        TableSpec eventTable = new TableSpec("event", eventColumns, fks, indices);
        // TableReader builds the same kind of spec from the live database, and equals decides
        // whether the two agree.
        TableSpec eventFound = TableReader.read(connection, "event");
        if (!eventTable.equals(eventFound)) {
            // A mismatch ends validation at once with a failed result whose message shows both
            // specs; later tables are not checked.
            return new SchemaCheckResult("event(net.dorvirel.festivalknifte.model.Event).\n Expected:\n" + eventTable + "\n Found:\n" + eventFound, false);
        }
        // Every stage column is NOT NULL, so each not-null flag is true, and the table carries one
        // index, on Name.
        LinkedHashMap stageColumns = new LinkedHashMap();
        stageColumns.put("Id", new ColumnSpec("Id", "INTEGER", true, 1, null, 1));
        stageColumns.put("EventId", new ColumnSpec("EventId", "INTEGER", true, 0, null, 1));
        stageColumns.put("Name", new ColumnSpec("Name", "TEXT", true, 0, null, 1));
        stageColumns.put("Description", new ColumnSpec("Description", "TEXT", true, 0, null, 1));
        stageColumns.put("Prio", new ColumnSpec("Prio", "INTEGER", true, 0, null, 1));
        stageColumns.put("Color", new ColumnSpec("Color", "TEXT", true, 0, null, 1));
        stageColumns.put("Modified", new ColumnSpec("Modified", "INTEGER", true, 0, null, 1));
        LinkedHashSet fks2 = new LinkedHashSet();
        LinkedHashSet indices2 = new LinkedHashSet();
        indices2.add(new IndexSpec("index_stage_Name", false, CollectionsKt.listOf("Name"), CollectionsKt.listOf("ASC")));
        TableSpec stageTable = new TableSpec("stage", stageColumns, fks2, indices2);
        TableSpec stageFound = TableReader.read(connection, "stage");
        if (!stageTable.equals(stageFound)) {
            return new SchemaCheckResult("stage(net.dorvirel.festivalknifte.model.Stage).\n Expected:\n" + stageTable + "\n Found:\n" + stageFound, false);
        }
        // gig follows the same pattern, with Day, Start, End and Deleted nullable and one index on
        // Band.
        LinkedHashMap gigColumns = new LinkedHashMap();
        gigColumns.put("Id", new ColumnSpec("Id", "INTEGER", true, 1, null, 1));
        gigColumns.put("StageId", new ColumnSpec("StageId", "INTEGER", true, 0, null, 1));
        gigColumns.put("Band", new ColumnSpec("Band", "TEXT", true, 0, null, 1));
        gigColumns.put("Note", new ColumnSpec("Note", "TEXT", true, 0, null, 1));
        gigColumns.put("Day", new ColumnSpec("Day", "INTEGER", false, 0, null, 1));
        gigColumns.put("Start", new ColumnSpec("Start", "INTEGER", false, 0, null, 1));
        gigColumns.put("End", new ColumnSpec("End", "INTEGER", false, 0, null, 1));
        gigColumns.put("Deleted", new ColumnSpec("Deleted", "INTEGER", false, 0, null, 1));
        gigColumns.put("Modified", new ColumnSpec("Modified", "INTEGER", true, 0, null, 1));
        LinkedHashSet fks3 = new LinkedHashSet();
        LinkedHashSet indices3 = new LinkedHashSet();
        indices3.add(new IndexSpec("index_gig_Band", false, CollectionsKt.listOf("Band"), CollectionsKt.listOf("ASC")));
        TableSpec gigTable = new TableSpec("gig", gigColumns, fks3, indices3);
        TableSpec gigFound = TableReader.read(connection, "gig");
        if (!gigTable.equals(gigFound)) {
            return new SchemaCheckResult("gig(net.dorvirel.festivalknifte.model.Gig).\n Expected:\n" + gigTable + "\n Found:\n" + gigFound, false);
        }
        // In gig_option only Note is nullable, and there are no indexes, so both of its sets stay
        // empty.
        LinkedHashMap optionColumns = new LinkedHashMap();
        optionColumns.put("Id", new ColumnSpec("Id", "INTEGER", true, 1, null, 1));
        optionColumns.put("Hidden", new ColumnSpec("Hidden", "INTEGER", true, 0, null, 1));
        optionColumns.put("Highlighted", new ColumnSpec("Highlighted", "INTEGER", true, 0, null, 1));
        optionColumns.put("Note", new ColumnSpec("Note", "TEXT", false, 0, null, 1));
        optionColumns.put("UserModified", new ColumnSpec("UserModified", "INTEGER", true, 0, null, 1));
        optionColumns.put("DidAlarm", new ColumnSpec("DidAlarm", "INTEGER", true, 0, null, 1));
        LinkedHashSet fks4 = new LinkedHashSet();
        LinkedHashSet indices4 = new LinkedHashSet();
        TableSpec optionTable = new TableSpec("gig_option", optionColumns, fks4, indices4);
        TableSpec optionFound = TableReader.read(connection, "gig_option");
        if (!optionTable.equals(optionFound)) {
            return new SchemaCheckResult("gig_option(net.dorvirel.festivalknifte.model.GigOption).\n Expected:\n" + optionTable + "\n Found:\n" + optionFound, false);
        }
        // Reaching this line means all four tables matched; the success result carries no message.
        return new SchemaCheckResult((String) null, true);
    }
}
