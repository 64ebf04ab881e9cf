package com.privovio.backend2.profile.service.api.linkcontactemail

import com.google.gson.annotations.SerializedName

/**
 * 綁定聯絡 email
 */
data class LinkContactEmailRequest(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Email")
    val email: String
)
