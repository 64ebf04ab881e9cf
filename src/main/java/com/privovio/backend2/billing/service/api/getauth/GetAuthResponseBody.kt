package com.privovio.backend2.billing.service.api.getauth

import com.privovio.backend2.base.model.response.error.ISuccess
import f.g.g.y.b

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
     * Only a response code of exactly 1 counts as success; a null code is a failure.
     */
    override fun isResponseSuccess(): Boolean {
        return responseCode == 1
    }

    /**
     * A missing code is reported as -1.
     */
    override fun getErrorCode(): Int {
        return responseCode ?: -1
    }

    override fun getErrorMessage(): String {
        return responseMsg ?: "Default Message"
    }
}
