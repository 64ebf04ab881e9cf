/*
 * Exposes the member's billing status, with failures carried in the Result.
 */
package com.privovio.backend2.billing.service

import com.privovio.backend2.billing.service.api.getauth.GetAuthResponse

/**
 * 付費服務
 */
interface BillingWeb {
    suspend fun getAuthStatus(): Result<GetAuthResponse>
}
