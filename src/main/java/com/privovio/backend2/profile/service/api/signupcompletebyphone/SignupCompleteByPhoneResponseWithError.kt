/*
 * Parses the phone signup-completion reply: three nullable tokens plus inherited error fields.
 * toRealResponse copies access, id and refresh tokens into SignupCompleteByPhoneResponse and drops
 * the error part.
 */
package com.privovio.backend2.profile.service.api.signupcompletebyphone

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class SignupCompleteByPhoneResponseWithError(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("id_token")
    val idToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
) : CMoneyError(), IWithError<SignupCompleteByPhoneResponse> {
    override fun toRealResponse(): SignupCompleteByPhoneResponse = SignupCompleteByPhoneResponse(accessToken, idToken, refreshToken)
}
