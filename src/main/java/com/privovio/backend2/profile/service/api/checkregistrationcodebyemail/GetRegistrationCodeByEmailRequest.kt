/*
 * Holds a code and email, mapped by Gson to "Code" and "Email"; as a data class, two instances are
 * equal when both values match.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyemail

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByEmailRequest(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Email")
    val email: String
)
