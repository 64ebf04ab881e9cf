/*
 * Declares the shared member endpoints for Retrofit. Three of them send form-encoded fields, and
 * one uses the bearer header only.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.common.service.api.getmemberprofile.GetMemberProfileResponseBody
import com.privovio.backend2.common.service.api.response.CommonResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 會員共用服務: 裝置識別碼、email 註冊、忘記密碼、會員資料
 */
interface CommonService {

    /**
     * The device identification is tied to the member through the Authorization header.
     */
    @FormUrlEncoded
    @POST("member/device")
    suspend fun addDeviceIdentification(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("Identification") identification: String
    ): Response<CommonResponseBody>

    /**
     * The email is sent as Account, together with the app id and the password.
     */
    @FormUrlEncoded
    @POST("member/register/email")
    suspend fun registerByEmail(
        @Field("AppId") appId: Int,
        @Field("Account") account: String,
        @Field("Password") password: String
    ): Response<CommonResponseBody>

    /**
     * Only the app id and the email are sent.
     */
    @FormUrlEncoded
    @POST("member/password/email")
    suspend fun forgotPasswordForEmail(@Field("AppId") appId: Int, @Field("Account") email: String): Response<CommonResponseBody>

    /**
     * This POST has no body and relies on the header alone.
     */
    @POST("member/profile")
    suspend fun getMemberProfile(@Header("Authorization") authorization: String): Response<GetMemberProfileResponseBody>
}
