package com.privovio.realestate.model.persistence.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.location.dao.RealEstateDao

/**
 * The address lists (county -> district -> road) that ship with the app as a prepackaged asset.
 */
@Database(entities = [CityEntity::class, SiteEntity::class, RoadEntity::class], version = 1, exportSchema = false)
abstract class CountryDatabase : RoomDatabase() {
    abstract fun realEstateDao(): RealEstateDao

    companion object {
        fun build(context: Context): CountryDatabase =
            Room.databaseBuilder(context, CountryDatabase::class.java, "country.db")
                .createFromAsset("databases/country.db")
                .build()
    }
}
