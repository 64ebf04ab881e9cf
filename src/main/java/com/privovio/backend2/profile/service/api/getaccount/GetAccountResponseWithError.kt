/*
 * Parses the account reply with its three nullable fields plus inherited error fields.
 * toRealResponse copies account, cellphone and email unchanged, nulls included, into
 * GetAccountResponse.
 */
package com.privovio.backend2.profile.service.api.getaccount

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetAccountResponseWithError(
    @SerializedName("Account")
    val account: String?,
    @SerializedName("Cellphone")
    val cellphone: String?,
    @SerializedName("Email")
    val email: String?
) : CMoneyError(), IWithError<GetAccountResponse> {
    override fun toRealResponse(): GetAccountResponse = GetAccountResponse(account, cellphone, email)
}
