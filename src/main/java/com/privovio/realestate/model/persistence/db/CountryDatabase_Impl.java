/*
 * Supplies Room with the open helper, the invalidation tracker and the DAO for a three-table
 * location database of cities, sites and roads. createOpenHelper wraps a RoomOpenHelper delegate
 * that can create, drop and open the tables. Its onOpen hands the opened database to the base
 * class and starts change tracking. The DAO is created on first request and reused after that.
 */
package com.privovio.realestate.model.persistence.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.location.dao.LocationDaoImpl;
import app.location.dao.RealEstateDao;

/**
 * Room's generated-style implementation of CountryDatabase (this build runs no annotation
 * processor): the schema of the prepackaged asset and the LocationDaoImpl accessor.
 */
public final class CountryDatabase_Impl extends CountryDatabase {
    /**
     * Volatile, so the double-checked lock in realEstateDao makes a fully built DAO visible to
     * other threads.
     */
    private volatile RealEstateDao _realEstateDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF NOT EXISTS leaves tables already in the file untouched. Site and Road point
                // to their parent only through plain id columns, with no foreign-key constraint.
                db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Site` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `city_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Road` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `site_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `City`");
                db.execSQL("DROP TABLE IF EXISTS `Site`");
                db.execSQL("DROP TABLE IF EXISTS `Road`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so Room opens the file without comparing its
                // tables to the ones defined above.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "country-1", "country-1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are registered; change notifications cover exactly City, Site
        // and Road.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "City", "Site", "Road");
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // Roads go first, then sites, then cities, so child rows are deleted before the rows their
        // ids point to.
        _db.execSQL("DELETE FROM `Road`");
        _db.execSQL("DELETE FROM `Site`");
        _db.execSQL("DELETE FROM `City`");
    }

    @Override
    public RealEstateDao realEstateDao() {
        // Double-checked locking: the unlocked check skips synchronization once the DAO exists,
        // and the second check inside the lock keeps two threads from each building one.
        if (_realEstateDao == null) {
            synchronized (this) {
                if (_realEstateDao == null) {
                    _realEstateDao = new LocationDaoImpl(this);
                }
            }
        }
        return _realEstateDao;
    }
}
