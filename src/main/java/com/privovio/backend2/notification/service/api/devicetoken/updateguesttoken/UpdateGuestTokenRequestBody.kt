package com.privovio.backend2.notification.service.api.devicetoken.updateguesttoken

import com.google.gson.annotations.SerializedName as b

/**
 * 更新裝置權杖-訪客 request body
 */
data class UpdateGuestTokenRequestBody(
    /**
     * App ID
     */
    @b("AppId")
    val appId: Int,

    /**
     * 裝置平台類型
     */
    @b("Platform")
    val platform: Int,

    /**
     * 裝置 token id
     */
    @b("DeviceToken")
    val deviceToken: String,

    /**
     * App版本號
     */
    @b("Version")
    val version: String
)
