/*
 * Supplies what the Room runtime needs for AppDatabase: a schema delegate used when opening, and
 * an invalidation tracker over the event, stage, gig and gig_option tables. It declares no type
 * converters, automatic migrations or migration specs. Each of the three DAO getters returns its
 * own lazily built instance, and the index given to DaoInitializer differs for each one.
 */
package net.dorvirel.festivalknifte.room;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import unnamed.DaoInitializer;
import unnamed.EventDao;
import unnamed.GigDao;
import unnamed.InvalidationTracker;
import unnamed.Reflection;
import unnamed.RoomOpenDelegate;
import unnamed.SchemaDelegate;
import unnamed.StageDao;

/**
 * Each DAO is built once on first access; LazyKt.lazy makes concurrent first calls share
 * one instance.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Backs getEventDao, which casts its value to EventDao.
     */
    public final Lazy _gigDao = LazyKt.lazy(new DaoInitializer(this, 0));

    /**
     * Backs getStageDao, which casts its value to StageDao.
     */
    public final Lazy _providerDao = LazyKt.lazy(new DaoInitializer(this, 1));

    /**
     * Backs getOptionDao, which casts its value to GigDao.
     */
    public final Lazy _optionDao = LazyKt.lazy(new DaoInitializer(this, 2));

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        return new SchemaDelegate(this);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
        final LinkedHashMap viewTables = new LinkedHashMap<>();
        // Changes are tracked for these four tables, and no shadow tables or views are mapped.
        return new InvalidationTracker(this, shadowTablesMap, viewTables,
                "event","stage", "gig", "gig_option");
    }


    @Override
    public LinkedHashMap getRequiredTypeConverterClasses() {
        LinkedHashMap result = new LinkedHashMap();
        // Each DAO is listed with an empty list, so none of them requires a type converter.
        result.put(Reflection.getOrCreateKotlinClass(EventDao.class), CollectionsKt.emptyList());
        result.put(Reflection.getOrCreateKotlinClass(StageDao.class), CollectionsKt.emptyList());
        result.put(Reflection.getOrCreateKotlinClass(GigDao.class), CollectionsKt.emptyList());
        return result;
    }

    /**
     * Returns an empty list, so no automatic migrations run between schema versions.
     */
    @Override
    public List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecClasses() {
        Set result = new LinkedHashSet();
        return result;
    }

    @Override
    public EventDao getEventDao() {
        return (EventDao)_gigDao.getValue();
    }


    @Override
    public StageDao getStageDao() {
        return (StageDao)_providerDao.getValue();
    }

    @Override
    public GigDao getOptionDao() {
        return (GigDao)_optionDao.getValue();
    }
}
