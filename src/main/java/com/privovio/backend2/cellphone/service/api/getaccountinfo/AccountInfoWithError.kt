package com.privovio.backend2.cellphone.service.api.getaccountinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * The account body read by Gson; each field is null when the server omits it.
 */
data class AccountInfoWithError(
    @SerializedName("Account") val account: String?,
    @SerializedName("Cellphone") val cellphone: String?,
    @SerializedName("ContactEmail") val contactEmail: String?,
    @SerializedName("FbMail") val fbMail: String?,
    @SerializedName("FbUrl") val fbUrl: String?,
    @SerializedName("HasBindingAccount") val hasBindingAccount: Boolean?,
    @SerializedName("HasUnverifiedContactEmail") val hasUnverifiedContactEmail: Boolean?,
    @SerializedName("RegisterTime") val registerTime: Int?
) : CMoneyError(), IWithError<AccountInfo> {
    /**
     * Arguments are positional, so their order must follow AccountInfo's constructor. Nulls pass
     * through unchanged.
     */
    override fun toRealResponse(): AccountInfo = AccountInfo(
        account, cellphone, contactEmail, fbMail, fbUrl, hasBindingAccount, hasUnverifiedContactEmail, registerTime
    )
}
