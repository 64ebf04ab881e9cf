/*
 * Map summary for a region (average ping price, its discrepancy and ratio, and the highest and
 * lowest priced points), made Parcelable so it can travel in a Bundle or Intent. writeToParcel
 * writes the fields in declaration order, embedding high and low through AreaPrice.writeToParcel,
 * and CREATOR reads them back in exactly that order. Any added, removed or reordered field must
 * change both sides together, or every later value is read from the wrong position.
 */
package com.privovio.realestate.model.network.model

import android.os.Parcel
import android.os.Parcelable

data class ResponseMapSimple(
    val region: String? = "",
    val pingPriceAverage: Double,
    val discrepancy: Double,
    val discrepancyRatio: Double,
    val high: AreaPrice,
    val low: AreaPrice,
    val code: Int = 0,
    val message: String?
) : Parcelable {

    /**
     * Empty instance: every number is 0.0 or 0, region and message are empty strings, and both
     * area prices use their defaults.
     */
    constructor() : this(
        pingPriceAverage = 0.0,
        discrepancy = 0.0,
        discrepancyRatio = 0.0,
        high = AreaPrice(),
        low = AreaPrice(),
        message = ""
    )

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(region)
        dest.writeDouble(pingPriceAverage)
        dest.writeDouble(discrepancy)
        dest.writeDouble(discrepancyRatio)
        // Nested values are written inline with no marker, so createFromParcel must call
        // AreaPrice.createFromParcel at this same position.
        high.writeToParcel(dest, 0)
        low.writeToParcel(dest, 0)
        dest.writeInt(code)
        dest.writeString(message)
    }

    data class AreaPrice(
        val recordId: String = "",
        val pingPrice: Double = 0.0,
        val lat: Double = 0.0,
        val lng: Double = 0.0
    ): Parcelable
    {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(recordId)
            dest.writeDouble(pingPrice)
            dest.writeDouble(lat)
            dest.writeDouble(lng)
        }

        // Naming the companion CREATOR gives AreaPrice the static CREATOR field that Android looks
        // up when unparcelling.
        companion object CREATOR : Parcelable.Creator<AreaPrice> {
            override fun createFromParcel(parcel: Parcel): AreaPrice {
                // recordId is non-null when written, so the non-null assertion holds for parcels
                // produced by writeToParcel.
                return AreaPrice(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<AreaPrice?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseMapSimple> = object : Parcelable.Creator<ResponseMapSimple> {
            override fun createFromParcel(parcel: Parcel): ResponseMapSimple {
                return ResponseMapSimple(
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    AreaPrice.createFromParcel(parcel),
                    AreaPrice.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ResponseMapSimple?> {
                return arrayOfNulls<ResponseMapSimple>(size)
            }
        }
    }
}
