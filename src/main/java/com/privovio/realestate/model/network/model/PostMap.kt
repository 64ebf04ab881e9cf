package com.privovio.realestate.model.network.model

/**
 * 取得地圖上所有的房屋。
 */
data class PostMap(
    val radius: Int,
    val lat: Double,
    val lng: Double
)
