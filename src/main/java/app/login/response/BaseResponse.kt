/*
 * Shared reply fields mapped from capitalized JSON keys; keys missing from the JSON keep these
 * defaults.
 */
package app.login.response

import com.google.gson.annotations.SerializedName

open class BaseResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean = false,

    @SerializedName("ResponseCode")
    val responseCode: Int = -1,

    @SerializedName("ResponseMsg")
    val responseMsg: String = ""
)
