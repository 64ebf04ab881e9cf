/*
 * Gson reply with one nullable id, read from lowercase key id.
 */
package com.privovio.backend2.billing.service.api.getdevelpoerpayload

import com.google.gson.annotations.SerializedName as b

data class GetDeveloperPayloadResponseBody(
    @b(value = "id")
    val id: Long?
)
