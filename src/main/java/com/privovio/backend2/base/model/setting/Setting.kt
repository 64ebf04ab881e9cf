/*
 * Holds what every backend call reads: the server, the app, the device and the member's tokens.
 */
package com.privovio.backend2.base.model.setting

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken

/**
 * backend 設定: 伺服器位址、App 資訊、裝置資訊與會員的 token
 */
interface Setting {
    var domainUrl: String
    var appId: Int
    var clientId: String
    var appVersionCode: Int
    var appVersion: String
    /**
     * Device fields are read-only; the rest can be reassigned.
     */
    val manufacturer: String
    val model: String
    val osVersion: String
    var platform: Platform
    var accessToken: AccessToken
    var identityToken: IdentityToken
    var refreshToken: String

    /**
     * 清除 token
     */
    fun clear()
}
