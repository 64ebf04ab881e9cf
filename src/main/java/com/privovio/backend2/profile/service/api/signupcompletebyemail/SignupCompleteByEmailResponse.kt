package com.privovio.backend2.profile.service.api.signupcompletebyemail

import com.google.gson.annotations.SerializedName

/**
 * 完成註冊後取得的 token
 */
data class SignupCompleteByEmailResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("id_token")
    val idToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
)
