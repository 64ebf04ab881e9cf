/*
 * Fetches the member's billing status on the IO dispatcher and wraps every failure in a Result.
 * The request data is read from Setting on each call. The raw body is then checked and mapped to
 * GetAuthResponse.
 */
package com.privovio.backend2.billing.service

import com.google.gson.Gson
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.billing.service.api.getauth.GetAuthResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.extension.bearerToken
import network.extension.checkResponse
import retrofit2.HttpException
import java.util.Date

/**
 * @see BillingWeb
 */
class BillingWebImpl(
    val service: BillingService,
    val gson: Gson,
    val setting: Setting,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BillingWeb {

    /**
     * AuthExpTime 為 epoch 秒數
     */
    override suspend fun getAuthStatus(): Result<GetAuthResponse> = withContext(ioDispatcher) {
        runCatching {
            // The app id, member guid and token come from Setting at call time, so a refreshed
            // token is used.
            val param = MemberApiParam(setting.appId, setting.identityToken.memberGuid, setting.accessToken.originContent)
            service.getAuth(bearerToken(setting.accessToken), param).let {
                checkResponse(it)
                // A missing body becomes an HttpException that carries the response.
                val body = it.body() ?: throw HttpException(it)
                // The server's error code and message become a ServerException, so the Result
                // fails.
                if (!body.isResponseSuccess) throw ServerException(body.errorCode, body.errorMessage)
                // authType is used as an enum index: null gives FREE, and a code outside 0..2
                // throws, so the Result fails. AuthExpTime "120" gives Date(120000), and a missing
                // or non-numeric value gives Date(0).
                GetAuthResponse(
                    state = GetAuthResponse.AuthType.values()[body.authType ?: 0],
                    expireTime = Date((body.authExpTime?.toLongOrNull() ?: 0L) * 1000)
                )
            }
        }
    }
}
