/*
 * Room row for the Site table, linked to its city through city_id, and Parcelable. Fields go into
 * the parcel as id, name, cityId and come back out in that same order.
 */
package com.privovio.realestate.model.persistence.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Site")
data class SiteEntity(
    @PrimaryKey var id: Int,
    var name: String,
    @ColumnInfo(name = "city_id") var cityId: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SiteEntity> = object : Parcelable.Creator<SiteEntity> {
            override fun createFromParcel(source: Parcel): SiteEntity = SiteEntity(source)
            override fun newArray(size: Int): Array<SiteEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * The first readInt is the id and the last is cityId. The order must match writeToParcel.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeInt(cityId)
    }
}
