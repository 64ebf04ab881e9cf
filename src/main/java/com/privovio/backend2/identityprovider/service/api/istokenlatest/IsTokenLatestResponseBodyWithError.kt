/*
 * Reads the IsLatest flag together with inherited error fields. toRealResponse turns a missing or
 * null flag into false, so an absent flag reads as not latest.
 */
package com.privovio.backend2.identityprovider.service.api.istokenlatest

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * access token 是否為會員最新一次登入所取得的
 */
data class IsTokenLatestResponseBodyWithError(
    @SerializedName("IsLatest")
    val isLatest: Boolean?
) : CMoneyError(), IWithError<Boolean> {
    override fun toRealResponse(): Boolean = isLatest ?: false
}
