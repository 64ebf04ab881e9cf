/*
 * Declares the cellphone account endpoints for Retrofit. Each returns the raw Response for
 * CellphoneWebImpl to check.
 */
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.backend2.cellphone.service.api.checkverifycode.CheckVerifyCodeWithError
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPasswordWithError
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfoWithError
import com.privovio.backend2.cellphone.service.api.getverifycode.GetVerifyCodeWithError
import com.privovio.backend2.cellphone.service.api.register.CellphoneRegisterWithError
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 手機帳號服務: 簡訊驗證碼、註冊、忘記密碼、帳號資訊
 */
interface CellphoneService {

    /**
     * The body is serialized under CountryCode and Cellphone.
     */
    @POST("cellphone/verifycode")
    suspend fun getVerifyCode(@Body cellphone: CellphoneParam): Response<GetVerifyCodeWithError>

    /**
     * The number travels in the JSON body, while the code is appended to the URL's query string.
     */
    @POST("cellphone/verifycode/check")
    suspend fun checkVerifyCode(
        @Body cellphone: CellphoneParam,
        @Query("verifyCode") verifyCode: String
    ): Response<CheckVerifyCodeWithError>

    /** The password goes in the body with CountryCode and Cellphone, never in the URL. */
    @POST("cellphone/register")
    suspend fun registerByCellphone(@Body cellphone: Map<String, String>): Response<CellphoneRegisterWithError>

    /**
     * Only the number and country code are sent.
     */
    @POST("cellphone/password/forgot")
    suspend fun forgotPasswordForCellphone(@Body cellphone: CellphoneParam): Response<CellphoneForgotPasswordWithError>

    /**
     * This is the only call here that carries the member's token; it has no body.
     */
    @GET("cellphone/account")
    suspend fun getAccountInfo(@Header("Authorization") authorization: String): Response<AccountInfoWithError>
}
