/*
 * Holds an email address and code, written by Gson under the capitalized JSON keys "Email" and
 * "Code".
 */
package com.privovio.backend2.profile.service.api.checkemailcode

import com.google.gson.annotations.SerializedName

class CheckEmailCodeRequest(
    @SerializedName("Email")
    val email: String,
    @SerializedName("Code")
    val code: String
)
