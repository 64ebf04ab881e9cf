/*
 * Gson request body carrying an app id and Guid under capitalised keys.
 */
package com.privovio.backend2.billing.service.api.getdevelpoerpayload

import com.google.gson.annotations.SerializedName as b

data class GetDeveloperPayloadRequestBody(
    @b(value = "AppId")
    val appId: Int,
    @b(value = "Guid")
    val guid: String
)
