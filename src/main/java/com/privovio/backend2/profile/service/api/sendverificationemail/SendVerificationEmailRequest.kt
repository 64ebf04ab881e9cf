package com.privovio.backend2.profile.service.api.sendverificationemail

import com.google.gson.annotations.SerializedName

/**
 * 寄送 email 驗證碼
 */
data class SendVerificationEmailRequest(
    @SerializedName("Email")
    val email: String
)
