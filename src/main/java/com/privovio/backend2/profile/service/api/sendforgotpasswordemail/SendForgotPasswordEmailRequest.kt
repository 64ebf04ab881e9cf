package com.privovio.backend2.profile.service.api.sendforgotpasswordemail

import com.google.gson.annotations.SerializedName

/**
 * 寄送忘記密碼 email
 */
data class SendForgotPasswordEmailRequest(
    @SerializedName("Email")
    val email: String
)
