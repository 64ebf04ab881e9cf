package com.privovio.backend2.profile.service.api.singupbyphone

import com.google.gson.annotations.SerializedName

/**
 * 以手機註冊, 寄送驗證碼
 */
data class SignupByPhoneRequest(
    @SerializedName("Phone")
    val phone: String
)
