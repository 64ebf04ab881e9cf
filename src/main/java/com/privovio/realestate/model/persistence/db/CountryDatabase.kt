package com.privovio.realestate.model.persistence.db

import androidx.room.RoomDatabase

/**
 * Abstract subclass of RoomDatabase that adds no members itself.
 */
abstract class CountryDatabase : RoomDatabase()
