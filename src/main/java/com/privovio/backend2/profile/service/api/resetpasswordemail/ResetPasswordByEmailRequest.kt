package com.privovio.backend2.profile.service.api.resetpasswordemail

import com.google.gson.annotations.SerializedName

/**
 * 以 email 驗證碼重設密碼
 */
data class ResetPasswordByEmailRequest(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Email")
    val email: String,
    @SerializedName("NewPassword")
    val newPassword: String
)
