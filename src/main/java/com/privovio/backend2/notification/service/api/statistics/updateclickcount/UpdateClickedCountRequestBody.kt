package com.privovio.backend2.notification.service.api.statistics.updateclickcount

import com.google.gson.annotations.SerializedName

/**
 * 更新點擊數 request body
 *
 * @param sn 序號
 * @param platform 裝置平台類型
 * @param deviceToken 裝置Token
 * @param appId APP的編號
 * @param analyticsId 推播編號
 * @param title 標題
 * @param content 內容
 */
data class UpdateClickedCountRequestBody(

    @SerializedName("Sn")
    val sn: Long,

    @SerializedName("Platform")
    val platform: Int,

    @SerializedName("DeviceToken")
    val deviceToken: String,

    @SerializedName("AppId")
    val appId: Int,

    @SerializedName("AnalyticsId")
    val analyticsId: Long,

    @SerializedName("Title")
    val title: String?,

    @SerializedName("Content")
    val content: String?
)
