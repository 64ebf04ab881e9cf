/*
 * Holds account details parsed from JSON, with each property bound to its key through the aliased
 * Gson SerializedName annotation.
 */
package com.privovio.backend2.cellphone.service.api.getaccountinfo

import com.google.gson.annotations.SerializedName as b

/**
 * Every property is nullable, so a null or missing value in the payload can be represented;
 * callers must check each one before use, including the two Boolean flags and the Int
 * registerTime.
 */
data class AccountInfo(
    /**
     * 帳號
     */
    @field:b("Account") val account: String?,

    /**
     * 電話號碼
     */
    @field:b("Cellphone") val cellphone: String?,

    /**
     * 聯絡email
     */
    @field:b("ContactEmail") val contactEmail: String?,

    /**
     * fb email
     */
    @field:b("FbMail") val fbMail: String?,

    /**
     * fb 網址
     */
    @field:b("FbUrl") val fbUrl: String?,

    /**
     * 是否已綁定帳號
     */
    @field:b("HasBindingAccount") val hasBindingAccount: Boolean?,

    /**
     * 是否有尚未驗證的聯絡email
     */
    @field:b("HasUnverifiedContactEmail") val hasUnverifiedContactEmail: Boolean?,

    /**
     * 註冊時間
     */
    @field:b("RegisterTime") val registerTime: Int?
)
