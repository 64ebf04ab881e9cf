/*
 * Product info request body: app id and Guid under capitalised keys.
 */
package com.privovio.backend2.billing.service.api.getproductinfo

import com.google.gson.annotations.SerializedName as b

data class GetProductInfoRequestBody(
    @b(value = "AppId")
    val appId: Int,
    @b(value = "Guid")
    val guid: String
)
