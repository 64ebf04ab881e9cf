/*
 * Holds one nullable success flag, which Gson fills from the JSON key "IsSuccess".
 */
package com.privovio.backend2.cellphone.service.api.register

import com.google.gson.annotations.SerializedName

data class CellphoneRegister(
    @SerializedName("IsSuccess")
    val isSuccess:Boolean?
)
