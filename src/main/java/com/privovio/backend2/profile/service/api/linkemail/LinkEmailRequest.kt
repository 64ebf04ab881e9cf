package com.privovio.backend2.profile.service.api.linkemail

import com.google.gson.annotations.SerializedName

/**
 * 綁定 email 帳號
 */
data class LinkEmailRequest(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Email")
    val email: String
)
