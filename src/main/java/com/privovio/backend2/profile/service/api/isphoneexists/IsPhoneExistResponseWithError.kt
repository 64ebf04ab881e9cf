/*
 * Wraps the nullable Result flag with inherited error fields. toRealResponse passes null through
 * rather than defaulting it to false.
 */
package com.privovio.backend2.profile.service.api.isphoneexists

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class IsPhoneExistResponseWithError(
    @SerializedName("Result")
    val result: Boolean?
) : CMoneyError(), IWithError<IsPhoneExistResponse> {
    override fun toRealResponse(): IsPhoneExistResponse = IsPhoneExistResponse(result)
}
