/*
 * The raw body of the send-code request, with CMoneyError as its base.
 */
package com.privovio.backend2.cellphone.service.api.getverifycode

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetVerifyCodeWithError(
    @SerializedName("VerifyCodeDuration")
    val verifyCodeDuration: Int?,
    @SerializedName("VerifyCodeResendInterval")
    val verifyCodeResendInterval: Int?
) : CMoneyError(), IWithError<GetVerifyCode> {
    /**
     * Null timings carry over into GetVerifyCode unchanged.
     */
    override fun toRealResponse(): GetVerifyCode = GetVerifyCode(verifyCodeDuration, verifyCodeResendInterval)
}
