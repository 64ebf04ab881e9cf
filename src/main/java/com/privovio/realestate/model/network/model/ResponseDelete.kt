package com.privovio.realestate.model.network.model

import f.g.g.y.b

/**
 * isSuccess defaults to false, so a missing value reads as failure.
 */
data class ResponseDelete(
    @b("isSuccess")
    val isSuccess: Boolean = false,
)
