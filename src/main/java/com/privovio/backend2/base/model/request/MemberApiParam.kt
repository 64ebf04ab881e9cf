/*
 * Holds the app id, guid and auth token, which Gson writes under the keys AppId, Guid and
 * AuthToken.
 */
package com.privovio.backend2.base.model.request

import com.google.gson.annotations.SerializedName

data class MemberApiParam(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("AuthToken")
    val authToken: String
) : ApiParam()
