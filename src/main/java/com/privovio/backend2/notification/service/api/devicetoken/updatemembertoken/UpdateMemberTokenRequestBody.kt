package com.privovio.backend2.notification.service.api.devicetoken.updatemembertoken

import com.google.gson.annotations.SerializedName

/**
 * 更新裝置權杖-會員 request body
 */
data class UpdateMemberTokenRequestBody(
    /**
     * App ID
     */
    @SerializedName("AppId")
    val appId: Int,

    /**
     * 裝置平台類型
     */
    @SerializedName("Platform")
    val platform: Int,

    /**
     * 裝置 token id
     */
    @SerializedName("DeviceToken")
    val deviceToken: String,

    /**
     * App版本號
     */
    @SerializedName("Version")
    val version: String
)
