/*
 * Parcelable holder for a map point and a radius. The point is flattened into two doubles, so
 * three doubles cross the parcel: latitude, longitude, radius.
 */
package com.privovio.realestate.model.share

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

class ShareBundle(
    val latLng: LatLng,
    val radius: Double
) : Parcelable {

    override fun toString(): String = "ShareBundle(latLng=$latLng, radius=$radius)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latLng.latitude)
        parcel.writeDouble(latLng.longitude)
        parcel.writeDouble(radius)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareBundle> = object : Parcelable.Creator<ShareBundle> {
            // Kotlin evaluates arguments left to right, so the first read is the latitude, the
            // second the longitude and the third the radius, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): ShareBundle =
                ShareBundle(LatLng(parcel.readDouble(), parcel.readDouble()), parcel.readDouble())

            override fun newArray(size: Int): Array<ShareBundle?> = arrayOfNulls(size)
        }
    }
}
