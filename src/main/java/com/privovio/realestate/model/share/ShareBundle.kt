package com.privovio.realestate.model.share

import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import kotlinx.android.parcel.Parcelize

@Parcelize
class ShareBundle(
    val latLng: LatLng,
    val radius: Double
) : Parcelable {

    /**
     * A plain class has no generated toString, so it is written here.
     */
    override fun toString(): String = "ShareBundle(latLng=$latLng, radius=$radius)"
}
