package com.privovio.backend2.profile.service.api.sendverificationsms

import com.google.gson.annotations.SerializedName

/**
 * 寄送簡訊驗證碼
 */
data class SendVerificationSmsRequest(
    @SerializedName("Phone")
    val phone: String
)
