package com.privovio.backend2.profile.service.api.convertguestbyphone

import com.google.gson.annotations.SerializedName

/**
 * 訪客以簡訊驗證碼轉為會員
 */
data class ConvertGuestBySmsRequest(
    @SerializedName("Phone")
    val phone: String,
    @SerializedName("Code")
    val code: String,
    @SerializedName("NewPassword")
    val newPassword: String
)
