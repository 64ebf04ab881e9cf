/*
 * The code check's raw body, with CMoneyError as its base. It is converted after the error checks.
 */
package com.privovio.backend2.cellphone.service.api.checkverifycode

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CheckVerifyCodeWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(), IWithError<CheckVerifyCode> {
    override fun toRealResponse(): CheckVerifyCode = CheckVerifyCode(isSuccess)
}
