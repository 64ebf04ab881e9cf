/*
 * Wraps the nullable Result flag with inherited error fields. toRealResponse keeps null as null,
 * unlike the token-latest reply, which falls back to false.
 */
package com.privovio.backend2.profile.service.api.isemailexists

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class IsEmailExistResponseWithError(
    @SerializedName("Result")
    val result: Boolean?
) : CMoneyError(), IWithError<IsEmailExistResponse> {
    override fun toRealResponse(): IsEmailExistResponse = IsEmailExistResponse(result)
}
