/*
 * Holds one nullable success flag, which Gson fills from the JSON key "IsSuccess".
 */
package com.privovio.backend2.cellphone.service.api.updatepassword

import com.google.gson.annotations.SerializedName

data class UpdatePasswordResponseBody(
    @SerializedName("IsSuccess")
    val isSuccess:Boolean?
)
