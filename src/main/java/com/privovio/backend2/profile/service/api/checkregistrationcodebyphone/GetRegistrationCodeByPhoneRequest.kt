/*
 * Holds a code and cellphone, mapped by Gson to "Code" and "Cellphone"; as a data class, two
 * instances are equal when both values match.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyphone

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByPhoneRequest(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Cellphone")
    val cellphone: String
)
