/*
 * Declares the billing auth endpoint for Retrofit.
 */
package com.privovio.backend2.billing.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.billing.service.api.getauth.GetAuthResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 付費服務
 */
interface BillingService {

    /**
     * The token goes in the Authorization header, and MemberApiParam repeats it in the body. The
     * raw Response is returned for the caller to check.
     */
    @POST("billing/auth")
    suspend fun getAuth(
        @Header("Authorization") authorization: String,
        @Body param: MemberApiParam
    ): Response<GetAuthResponseBody>
}
