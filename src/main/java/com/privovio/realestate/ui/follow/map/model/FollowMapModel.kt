/*
 * Carries one followed place between screens: two ids, coordinates, a radius, a nickname and a
 * type. writeToParcel and the private Parcel constructor must handle the same fields in the same
 * order and with the same types. CREATOR is the static hook Android uses to rebuild an instance
 * from a parcel. equals, hashCode and toString are written out by hand over all seven fields.
 */
package com.privovio.realestate.ui.follow.map.model

import android.os.Parcel
import android.os.Parcelable

data class FollowMapModel(
    val id: String,
    val apartmentId: String,
    val lat: Double,
    val lng: Double,
    val radius: Int,
    val nickName : String,
    val type: Int
) : Parcelable {
    companion object {
        /**
         * Only region watch has a named constant; the map screen treats every other value as a
         * community.
         */
        const val REGION_WATCH_TYPE = 0
        @JvmField
        val CREATOR: Parcelable.Creator<FollowMapModel> = object : Parcelable.Creator<FollowMapModel> {
            override fun createFromParcel(parcel: Parcel): FollowMapModel {
                return FollowMapModel(parcel)
            }

            override fun newArray(size: Int): Array<FollowMapModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string read from the
     * parcel throws at the !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * Any field added here must also be read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(apartmentId)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeInt(radius)
        parcel.writeString(nickName)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // compareTo on the doubles makes NaN equal to NaN and keeps 0.0 distinct from -0.0, which
        // matches Double.hashCode so that equal objects share a hash.
        other is FollowMapModel -> (
                (this.id == other.id) &&
                        (this.apartmentId == other.apartmentId) &&
                        (this.lat.compareTo(other.lat) == 0) &&
                        (this.lng.compareTo(other.lng) == 0) &&
                        (this.radius == other.radius) &&
                        (this.nickName == other.nickName) &&
                        (this.type == other.type)
                )
        else -> false
    }

    override fun hashCode(): Int {
        // Uses 31-based accumulation; radius and type are Ints, so they are added directly without
        // hashing.
        var result = id.hashCode()
        result = 31 * result + apartmentId.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lng.hashCode()
        result = 31 * result + radius
        result = 31 * result + nickName.hashCode()
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "FollowMapModel(id=$id, apartmentId=$apartmentId, lat=$lat, lng=$lng, radius=$radius, nickName=$nickName, type=$type)"
    }
}
