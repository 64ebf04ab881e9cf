/*
 * Holds the outcome of an SMS code check; it is null when IsSuccess is absent.
 */
package com.privovio.backend2.cellphone.service.api.checkverifycode

import com.google.gson.annotations.SerializedName

data class CheckVerifyCode(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
