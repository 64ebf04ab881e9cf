package com.privovio.backend2.profile.service.api.signupcompletebyemail

import com.google.gson.annotations.SerializedName

/**
 * 以 email 驗證碼完成註冊
 */
data class SignupCompleteByEmailRequest(
    @SerializedName("Email")
    val email: String,
    @SerializedName("Code")
    val code: String,
    @SerializedName("Password")
    val password: String
)
