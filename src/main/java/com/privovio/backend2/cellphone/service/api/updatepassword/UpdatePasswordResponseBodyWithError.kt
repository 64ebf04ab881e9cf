/*
 * Gson parses the reply into this class, which also extends CMoneyError; toRealResponse turns it
 * into a plain UpdatePasswordResponseBody.
 */
package com.privovio.backend2.cellphone.service.api.updatepassword

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class UpdatePasswordResponseBodyWithError(
    @SerializedName("IsSuccess")
    val isSuccess:Boolean?
): CMoneyError(),IWithError<UpdatePasswordResponseBody>{
    /**
     * Copies only isSuccess, so the CMoneyError part is dropped and a null flag stays null.
     */
    override fun toRealResponse(): UpdatePasswordResponseBody = UpdatePasswordResponseBody(isSuccess)
}
