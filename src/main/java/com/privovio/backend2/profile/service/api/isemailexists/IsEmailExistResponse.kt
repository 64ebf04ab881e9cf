package com.privovio.backend2.profile.service.api.isemailexists

import com.google.gson.annotations.SerializedName

/**
 * 是否存在
 */
data class IsEmailExistResponse(
    @SerializedName("Result")
    val result: Boolean?
)
