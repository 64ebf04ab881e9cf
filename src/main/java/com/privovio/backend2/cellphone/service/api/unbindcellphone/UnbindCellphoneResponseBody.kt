/*
 * Holds one nullable success flag, which Gson fills from the JSON key "IsSuccess".
 */
package com.privovio.backend2.cellphone.service.api.unbindcellphone

import com.google.gson.annotations.SerializedName

data class UnbindCellphoneResponseBody(
    @SerializedName("IsSuccess")
    val isSuccess:Boolean?
)
