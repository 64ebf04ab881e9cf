package com.privovio.backend2.profile.service.api.isemailexists

import com.google.gson.annotations.SerializedName

/**
 * email 是否已註冊
 */
data class IsEmailExistRequest(
    @SerializedName("Email")
    val email: String
)
