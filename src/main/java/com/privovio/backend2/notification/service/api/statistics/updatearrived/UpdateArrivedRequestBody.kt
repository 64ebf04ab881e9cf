package com.privovio.backend2.notification.service.api.statistics.updatearrived

import com.google.gson.annotations.SerializedName as b

/**
 * Request body for the arrived statistics update. Title and content may be null; every other field
 * must be given.
 */
data class UpdateArrivedRequestBody(
    /**
     * 序號
     */
    @b("Sn")
    val sn: Long,

    /**
     * 裝置平台類型
     */
    @b("Platform")
    val platform: Int,

    /**
     * 裝置Token
     */
    @b("DeviceToken")
    val deviceToken: String,

    /**
     * APP的編號
     */
    @b("AppId")
    val appId: Int,

    /**
     * 推播編號
     */
    @b("AnalyticsId")
    val analyticsId: Long,

    /**
     * 標題
     */
    @b("Title")
    val title: String?,

    /**
     * 內容
     */
    @b("Content")
    val content: String?
)
