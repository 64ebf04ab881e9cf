/*
 * Pairs the Gson-mapped registrationCode with the members inherited from CMoneyError; through
 * IWithError, a caller can turn it into the plain GetRegistrationCodeByEmailResponse.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyemail

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByEmailResponseWithError(
    @SerializedName("registrationCode")
    val registrationCode: String
) : CMoneyError(), IWithError<GetRegistrationCodeByEmailResponse> {
    /**
     * Copies only registrationCode, so the result carries nothing inherited from CMoneyError.
     */
    override fun toRealResponse(): GetRegistrationCodeByEmailResponse {
        return GetRegistrationCodeByEmailResponse(
            registrationCode = registrationCode
        )
    }
}
