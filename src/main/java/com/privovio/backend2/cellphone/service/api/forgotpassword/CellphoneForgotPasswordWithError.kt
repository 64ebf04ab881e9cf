/*
 * Parse target for the forgot-password call that carries the IsSuccess flag alongside the members
 * inherited from CMoneyError; toRealResponse turns it into the plain CellphoneForgotPassword.
 */
package com.privovio.backend2.cellphone.service.api.forgotpassword

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName as b

data class CellphoneForgotPasswordWithError(
    @field:b("IsSuccess") val isSuccess: Boolean?
) : CMoneyError(), IWithError<CellphoneForgotPassword> {
    /**
     * Copies only isSuccess, so nothing inherited from CMoneyError reaches the returned object.
     */
    override fun toRealResponse(): CellphoneForgotPassword {
        return CellphoneForgotPassword(
            isSuccess = isSuccess
        )
    }
}
