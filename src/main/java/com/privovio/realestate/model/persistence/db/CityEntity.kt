/*
 * Room row for the City table that can also travel in a Parcel. writeToParcel writes the id and
 * then the name, and the Parcel constructor reads them back in that same order.
 */
package com.privovio.realestate.model.persistence.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "City")
data class CityEntity(
    @PrimaryKey var id: Int,
    var name: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityEntity> =
            object : Parcelable.Creator<CityEntity> {
                override fun createFromParcel(source: Parcel) = CityEntity(source)

                override fun newArray(size: Int) = arrayOfNulls<CityEntity>(size)
            }
    }

    /**
     * The name is non-null when written, so the !! only fails on a parcel that writeToParcel did
     * not produce.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }
}
