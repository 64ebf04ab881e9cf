package com.privovio.backend2.profile.service.api.isphoneexists

import com.google.gson.annotations.SerializedName

/**
 * 手機是否已註冊
 */
data class IsPhoneExistRequest(
    @SerializedName("Phone")
    val phone: String
)
