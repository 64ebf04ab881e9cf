/*
 * Holds the forgot-password result, read from the JSON key IsSuccess.
 */
package com.privovio.backend2.cellphone.service.api.forgotpassword

import com.google.gson.annotations.SerializedName as b

data class CellphoneForgotPassword(
    @field:b("IsSuccess") val isSuccess: Boolean?
)
