/*
 * Room row for the Road table, tied to its site through the site_id column, and Parcelable as
 * well. writeToParcel writes id, name and then siteId. The Parcel constructor must read them in
 * exactly that order.
 */
package com.privovio.realestate.model.persistence.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Road")
data class RoadEntity(
    @PrimaryKey var id: Int,
    var name: String,
    @ColumnInfo(name = "site_id") var siteId: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoadEntity> = object : Parcelable.Creator<RoadEntity> {
            override fun createFromParcel(source: Parcel): RoadEntity = RoadEntity(source)
            override fun newArray(size: Int): Array<RoadEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * The two readInt calls are told apart only by their position: the first is the id and the
     * second is siteId.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readInt()
    )

    override fun describeContents() = 0

    /**
     * Changing this order without also changing the Parcel constructor would swap id and siteId on
     * the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeInt(siteId)
    }
}
