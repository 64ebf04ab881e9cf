/*
 * Carries a map position, zoom level, circle radius in metres and an animation flag. It implements
 * Parcelable by hand so it can travel in intents or bundles, which means writeToParcel and CREATOR
 * must keep the same field order.
 */
package com.privovio.realestate.ui.map.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * MapData
 * 地圖相關資料
 *
 * @property latLng 經緯度
 * @property isWithAnimation 移動地圖的時候是否有動畫效果
 * @property zoomLevel 縮放等級
 * @property circleMeters 圈選範圍半徑（單位：公尺）
 *
 * @constructor Create empty Map data
 */
data class MapData(
    val latLng: LatLng = LatLng(25.0389162, 121.536107),
    val isWithAnimation: Boolean = false,
    val zoomLevel: Float = 15f,
    val circleMeters: Double = 500.0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written as LatLng, flag, zoom, then radius. createFromParcel reads them in
        // exactly this order, so reordering either side corrupts every field after the change.
        latLng.writeToParcel(parcel, 0)
        // Parcel has no direct boolean here, so the flag is stored as an int: true writes 1, and
        // reading treats any non-zero value as true.
        parcel.writeInt(if (isWithAnimation) 1 else 0)
        parcel.writeFloat(zoomLevel)
        parcel.writeDouble(circleMeters)
    }

    companion object CREATOR : Parcelable.Creator<MapData> {
        override fun createFromParcel(parcel: Parcel): MapData {
            return MapData(
                LatLng.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MapData?> {
            return arrayOfNulls(size)
        }
    }
}
