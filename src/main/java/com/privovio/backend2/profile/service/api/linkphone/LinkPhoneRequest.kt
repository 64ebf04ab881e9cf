package com.privovio.backend2.profile.service.api.linkphone

import com.google.gson.annotations.SerializedName

/**
 * 綁定手機
 */
data class LinkPhoneRequest(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Phone")
    val phone: String
)
