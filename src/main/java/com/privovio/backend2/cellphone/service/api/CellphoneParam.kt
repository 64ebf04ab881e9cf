package com.privovio.backend2.cellphone.service.api

import com.google.gson.annotations.SerializedName

/**
 * 手機號碼與國碼 (不含 +)
 */
data class CellphoneParam(
    @SerializedName("CountryCode")
    val countryCode: String,
    @SerializedName("Cellphone")
    val cellphone: String
)
