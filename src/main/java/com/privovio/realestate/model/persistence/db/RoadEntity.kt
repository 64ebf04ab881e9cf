package com.privovio.realestate.model.persistence.db

import android.os.Parcel
import android.os.Parcelable

data class RoadEntity(
    var id: Int,
    var name: String,
    var siteId: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoadEntity> = object : Parcelable.Creator<RoadEntity> {
            override fun createFromParcel(source: Parcel): RoadEntity = RoadEntity(source)
            override fun newArray(size: Int): Array<RoadEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads id, name, siteId in exactly the order writeToParcel writes them. Changing one side
     * alone shifts every field read after it.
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
        writeInt(siteId)
    }
}
