/*
 * Wire form of the token reply: the same three nullable tokens plus inherited error fields.
 * toRealResponse copies the tokens into GetTokenResponseBody and drops the error part, which the
 * caller checks first.
 */
package com.privovio.backend2.identityprovider.service.api.gettoken

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetTokenResponseBodyWithError(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("id_token")
    val idToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
) : CMoneyError(), IWithError<GetTokenResponseBody> {
    override fun toRealResponse(): GetTokenResponseBody = GetTokenResponseBody(accessToken, idToken, refreshToken)
}
