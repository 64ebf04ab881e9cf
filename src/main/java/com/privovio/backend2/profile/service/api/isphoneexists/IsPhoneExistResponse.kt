package com.privovio.backend2.profile.service.api.isphoneexists

import com.google.gson.annotations.SerializedName

/**
 * 是否存在
 */
data class IsPhoneExistResponse(
    @SerializedName("Result")
    val result: Boolean?
)
