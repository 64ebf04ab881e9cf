package com.privovio.backend2.identityprovider.service.api.gettoken

import com.google.gson.annotations.SerializedName

/**
 * 登入或更新 token 的回應; 更新 token 時不帶 idToken
 */
data class GetTokenResponseBody(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("id_token")
    val idToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
)
