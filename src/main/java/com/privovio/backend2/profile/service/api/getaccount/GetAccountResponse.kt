package com.privovio.backend2.profile.service.api.getaccount

import com.google.gson.annotations.SerializedName

/**
 * 會員帳號資訊
 */
data class GetAccountResponse(
    @SerializedName("Account")
    val account: String?,
    @SerializedName("Cellphone")
    val cellphone: String?,
    @SerializedName("Email")
    val email: String?
)
