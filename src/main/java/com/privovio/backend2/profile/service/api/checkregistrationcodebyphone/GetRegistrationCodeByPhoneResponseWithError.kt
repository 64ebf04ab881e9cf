/*
 * Pairs the Gson-mapped registrationCode with the members inherited from CMoneyError; through
 * IWithError, a caller can turn it into the plain GetRegistrationCodeByPhoneResponse.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyphone

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByPhoneResponseWithError(
    @SerializedName("registrationCode")
    val registrationCode: String
) : CMoneyError(), IWithError<GetRegistrationCodeByPhoneResponse> {
    /**
     * Copies only registrationCode, so the result carries nothing inherited from CMoneyError.
     */
    override fun toRealResponse(): GetRegistrationCodeByPhoneResponse {
        return GetRegistrationCodeByPhoneResponse(
            registrationCode = registrationCode
        )
    }
}
