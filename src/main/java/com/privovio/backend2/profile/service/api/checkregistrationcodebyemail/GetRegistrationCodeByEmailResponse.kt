/*
 * Holds the registration code read from the JSON key "registrationCode", which is camelCase unlike
 * the capitalized request keys.
 */
package com.privovio.backend2.profile.service.api.checkregistrationcodebyemail

import com.google.gson.annotations.SerializedName

data class GetRegistrationCodeByEmailResponse(
    @SerializedName("registrationCode")
    val registrationCode: String
)
