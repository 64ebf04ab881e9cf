/*
 * Declares the identity provider's token endpoints for Retrofit: issuing tokens, checking whether
 * one is current, and revoking a refresh token.
 */
package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBodyWithError
import com.privovio.backend2.identityprovider.service.api.istokenlatest.IsTokenLatestResponseBodyWithError
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 身分驗證服務 (identity provider)
 */
interface IdentityProviderService {

    /**
     * 依 grant_type 取得 token: password (email)、cellphone、facebook、firebase_anonymous、refresh_token
     */
    @FormUrlEncoded
    @POST("identity/token")
    suspend fun getToken(@FieldMap fields: Map<String, String>): Response<GetTokenResponseBodyWithError>

    /**
     * The token being checked travels in the Authorization header.
     */
    @GET("identity/token/latest")
    suspend fun isTokenLatest(@Header("Authorization") authorization: String): Response<IsTokenLatestResponseBodyWithError>

    /**
     * The body comes back raw, with no error envelope to parse.
     */
    @FormUrlEncoded
    @POST("identity/revoke")
    suspend fun revokeToken(@Field("token") refreshToken: String): Response<ResponseBody>
}
