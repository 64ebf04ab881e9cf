/*
 * Holds a cellphone number and code, written by Gson under the capitalized JSON keys "Cellphone"
 * and "Code".
 */
package com.privovio.backend2.profile.service.api.checkphonecode

import com.google.gson.annotations.SerializedName

class CheckSmsCodeRequest(
    @SerializedName("Cellphone")
    val cellphone: String,
    @SerializedName("Code")
    val code: String
)
