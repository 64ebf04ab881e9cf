package com.privovio.backend2.profile.service.api.linkfacebook

import com.google.gson.annotations.SerializedName

/**
 * 綁定 Facebook
 */
data class LinkFacebookRequest(
    @SerializedName("Token")
    val token: String
)
