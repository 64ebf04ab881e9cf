package com.privovio.backend2.profile.service.api.signupcompletebyphone

import com.google.gson.annotations.SerializedName

/**
 * 完成註冊後取得的 token
 */
data class SignupCompleteByPhoneResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("id_token")
    val idToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
)
