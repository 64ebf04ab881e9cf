/*
 * Holds one arrived-statistics request whose properties Gson maps to the JSON keys given in each
 * @SerializedName. Title and content are the only nullable fields.
 */
package com.privovio.backend2.notification.service.api.statistics.updatearrived

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals and copy cover all seven fields, so two requests with the same Sn but
 * different titles are unequal.
 */
data class UpdateArrivedRequestBody(
    /**
     * 序號
     */
    @SerializedName("Sn")
    val sn: Long,

    /**
     * 裝置平台類型
     */
    @SerializedName("Platform")
    val platform: Int,

    /**
     * 裝置Token
     */
    @SerializedName("DeviceToken")
    val deviceToken: String,

    /**
     * APP的編號
     */
    @SerializedName("AppId")
    val appId: Int,

    /**
     * 推播編號
     */
    @SerializedName("AnalyticsId")
    val analyticsId: Long,

    /**
     * 標題
     */
    @SerializedName("Title")
    val title: String?,

    /**
     * 內容
     */
    @SerializedName("Content")
    val content: String?
)
