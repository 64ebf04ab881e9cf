/*
 * Nests the phone signup-completion request inside an object, so callers import it as
 * SignupCompleteByPhone.SignupCompleteByPhoneRequest, as ProfileService does.
 */
package com.privovio.backend2.profile.service.api.signupcompletebyphone

import com.google.gson.annotations.SerializedName

/**
 * 以簡訊驗證碼完成註冊
 */
object SignupCompleteByPhone {
    data class SignupCompleteByPhoneRequest(
        @SerializedName("Phone")
        val phone: String,
        @SerializedName("Code")
        val code: String,
        @SerializedName("Password")
        val password: String
    )
}
