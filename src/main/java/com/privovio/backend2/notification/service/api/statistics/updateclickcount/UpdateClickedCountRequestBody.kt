package com.privovio.backend2.notification.service.api.statistics.updateclickcount

import com.google.gson.annotations.SerializedName as b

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

    @b("Sn")
    val sn: Long,

    @b("Platform")
    val platform: Int,

    @b("DeviceToken")
    val deviceToken: String,

    @b("AppId")
    val appId: Int,

    @b("AnalyticsId")
    val analyticsId: Long,

    @b("Title")
    val title: String?,

    @b("Content")
    val content: String?
)
