/*
 * Carries one house's data as a Parcelable data class whose defaults describe an empty house. Its
 * flat fields hold size, price, location ids, address, coordinates and optional counts. The
 * month/year texts are turned into epoch seconds only on request. The Parcel constructor and
 * writeToParcel must list the same fields in the same order, or a round trip will not rebuild an
 * equal object.
 */
package com.privovio.realestate.model

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The user's house as edited on the device and stored locally. Dates are "MM/yyyy" texts; the
 * server takes them in epoch seconds through transactionTime() and buildTime().
 */
data class HouseData(
    val buildingsId: String? = null,
    val totalPing: Double = 0.0,
    val totalPrice: Int = 0,
    val cityId: Int = 0,
    val siteId: Int = 0,
    val roadId: Int = 0,
    val address: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val transactionDate: String? = null,
    val buildDate: String? = null,
    val buildingState: Int? = null,
    val roomNum: Int? = null,
    val hallNum: Int? = null,
    val healthNum: Int? = null,
    val parkingSpaceType: Int? = null,
    val floor: Int? = null,
    val sumFloor: Int? = null,
    val organized: Int? = null
) : Parcelable {

    /** Price, size, road and house number are what an estimate needs. */
    val isValid: Boolean
        get() = totalPing > 0 && totalPrice > 0 && roadId > 0 && address.isNotBlank()

    /**
     * Both a null id and an empty id return false.
     */
    fun hasBuildingData(): Boolean = !buildingsId.isNullOrEmpty()

    /** An edited house that can be estimated again in place. */
    fun needsUpdate(): Boolean = isValid

    /** A house that came back without its data (deleted): its estimate screen closes. */
    fun isBuildingChanged(): Boolean = !isValid

    fun transactionTime(): Long? = toEpochSeconds(transactionDate)

    fun buildTime(): Long? = toEpochSeconds(buildDate)

    /**
     * Parses with the default time zone, giving midnight on the first day of the month, then
     * divides the milliseconds by 1000. SimpleDateFormat is lenient by default, so a month of 13
     * rolls into January of the next year. Text that does not start with the month/year pattern
     * throws ParseException, and a null text returns null without parsing.
     */
    private fun toEpochSeconds(monthYear: String?): Long? =
        monthYear?.let { SimpleDateFormat("MM/yyyy", Locale.TAIWAN).parse(it)?.time?.div(1000) }

    /**
     * Reads in writeToParcel's order. The address is always written from a non-null field, so the
     * !! holds for parcels written by this class.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readDouble(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readDouble(),
        source.readDouble(),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(buildingsId)
        writeDouble(totalPing)
        writeInt(totalPrice)
        writeInt(cityId)
        writeInt(siteId)
        writeInt(roadId)
        writeString(address)
        writeDouble(latitude)
        writeDouble(longitude)
        writeString(transactionDate)
        writeString(buildDate)
        // writeValue stores a type tag before each value, so a null count reads back as null
        // instead of 0.
        listOf(buildingState, roomNum, hallNum, healthNum, parkingSpaceType, floor, sumFloor, organized)
            .forEach { writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HouseData> = object : Parcelable.Creator<HouseData> {
            override fun createFromParcel(source: Parcel): HouseData = HouseData(source)
            override fun newArray(size: Int): Array<HouseData?> = arrayOfNulls(size)
        }
    }
}
