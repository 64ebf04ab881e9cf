package com.privovio.backend2.profile.service.api.signupbyemail

import com.google.gson.annotations.SerializedName

/**
 * 以 email 註冊, 寄送驗證碼
 */
data class SignupByEmailRequest(
    @SerializedName("Email")
    val email: String
)
