/*
 * Runs the shared member calls on the IO dispatcher inside runCatching. Each call adds the app id
 * or token from Setting and passes its Response through successBody. A body whose ResponseCode is
 * not 1 ends as a failed Result holding a ServerException.
 */
package com.privovio.backend2.common.service

import com.google.gson.Gson
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.error.ISuccess
import com.privovio.backend2.base.model.setting.Setting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.extension.bearerToken
import network.extension.checkResponse
import retrofit2.HttpException
import retrofit2.Response

/**
 * @see CommonWeb
 */
class CommonWebImpl(
    val service: CommonService,
    val gson: Gson,
    val setting: Setting,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CommonWeb {

    /**
     * ResponseCode 不為 1 時以 ServerException 回報
     */
    private fun <T : ISuccess> Response<T>.successBody(): T {
        // The HTTP-level check comes first, and a missing body becomes an HttpException.
        checkResponse(this)
        val body = body() ?: throw HttpException(this)
        // Example: {"ResponseCode":0,"ResponseMsg":"x"} throws ServerException(0, "x"). A body
        // without ResponseCode throws with the ISuccess defaults.
        if (!body.isResponseSuccess) throw ServerException(body.errorCode, body.errorMessage)
        return body
    }

    override suspend fun addDeviceIdentification(identification: String): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            // The body is checked and then discarded.
            service.addDeviceIdentification(bearerToken(setting.accessToken), setting.appId, identification).successBody()
            Unit
        }
    }

    override suspend fun registerByEmail(account: String, password: String) = withContext(ioDispatcher) {
        runCatching { service.registerByEmail(setting.appId, account, password).successBody() }
    }

    override suspend fun forgotPasswordForEmail(email: String) = withContext(ioDispatcher) {
        runCatching { service.forgotPasswordForEmail(setting.appId, email).successBody() }
    }

    override suspend fun getMemberProfile() = withContext(ioDispatcher) {
        runCatching { service.getMemberProfile(bearerToken(setting.accessToken)).successBody() }
    }
}
