/*
 * Holds a billing auth reply parsed by Gson from capitalised or camel-case keys, and reports its
 * outcome through ISuccess.
 */
package com.privovio.backend2.billing.service.api.getauth

import com.privovio.backend2.base.model.response.error.ISuccess
import com.google.gson.annotations.SerializedName as b

data class GetAuthResponseBody(
    @b(value = "AuthType", alternate = ["authType"])
    val authType: Int?,
    @b(value = "AuthExpTime", alternate = ["authExpTime"])
    val authExpTime: String?,
    @b(value = "ResponseCode", alternate = ["responseCode"])
    val responseCode: Int?,
    @b(value = "ResponseMsg", alternate = ["responseMsg"])
    val responseMsg: String?
) : ISuccess {

    /**
     * Only code 1 counts as success; null or any other code fails.
     */
    override val isResponseSuccess: Boolean
        get() = responseCode == 1

    /**
     * Null code reports -1.
     */
    override val errorCode: Int
        get() = responseCode ?: -1

    override val errorMessage: String
        get() = responseMsg ?: "Default Message"
}
