/*
 * Holds the registration code read from the JSON key "registrationCode", which is camelCase unlike
 * the capitalized request keys.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyphone

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByPhoneResponse(
    @SerializedName("registrationCode")
    val registrationCode: String
)
