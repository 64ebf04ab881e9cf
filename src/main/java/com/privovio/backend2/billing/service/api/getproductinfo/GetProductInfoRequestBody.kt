package com.privovio.backend2.billing.service.api.getproductinfo

import f.g.g.y.b

/**
 * Same two non-null fields as the developer payload request body.
 */
data class GetProductInfoRequestBody(
    @b(value = "AppId")
    val appId: Int,
    @b(value = "Guid")
    val guid: String
)
