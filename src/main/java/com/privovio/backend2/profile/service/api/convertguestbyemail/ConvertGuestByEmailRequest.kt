package com.privovio.backend2.profile.service.api.convertguestbyemail

import com.google.gson.annotations.SerializedName

/**
 * 訪客以 email 驗證碼轉為會員
 */
data class ConvertGuestByEmailRequest(
    @SerializedName("Email")
    val email: String,
    @SerializedName("Code")
    val code: String,
    @SerializedName("NewPassword")
    val newPassword: String
)
