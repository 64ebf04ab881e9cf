/*
 * Retrofit declarations for device push tokens and push statistics. Every call is a suspending
 * POST with a body and returns the raw Response<ResponseBody>, so the caller must check the status
 * and content itself. Only the member token call carries an Authorization header. The guest token
 * and the two statistics calls send none of their own.
 */
package com.privovio.backend2.notification.service

import com.privovio.backend2.notification.service.api.devicetoken.updateguesttoken.UpdateGuestTokenRequestBody
import com.privovio.backend2.notification.service.api.devicetoken.updatemembertoken.UpdateMemberTokenRequestBody
import com.privovio.backend2.notification.service.api.statistics.updatearrived.UpdateArrivedRequestBody
import com.privovio.backend2.notification.service.api.statistics.updateclickcount.UpdateClickedCountRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 推播服務: 裝置權杖與推播統計
 */
interface NotificationService {

    /**
     * The authorization value is built by the caller; NotificationWebImpl passes bearerToken of
     * the stored access token.
     */
    @POST("notification/devicetoken/member")
    suspend fun updateMemberToken(
        @Header("Authorization") authorization: String,
        @Body body: UpdateMemberTokenRequestBody
    ): Response<ResponseBody>

    /**
     * Same payload fields as the member call, but sent without any header.
     */
    @POST("notification/devicetoken/guest")
    suspend fun updateGuestToken(@Body body: UpdateGuestTokenRequestBody): Response<ResponseBody>

    /**
     * Arrival and click statistics share one body shape; only the path and the request type
     * differ.
     */
    @POST("notification/statistics/arrived")
    suspend fun updateArrived(@Body body: UpdateArrivedRequestBody): Response<ResponseBody>

    @POST("notification/statistics/clicked")
    suspend fun updateClickedCount(@Body body: UpdateClickedCountRequestBody): Response<ResponseBody>
}
