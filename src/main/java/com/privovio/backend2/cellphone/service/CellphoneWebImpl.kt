/*
 * Runs every cellphone call through one path: the request is made on the IO dispatcher, checked at
 * the HTTP level, parsed for a server error, checked, and converted by toRealResponse. Any
 * exception along the way ends in a failed Result.
 */
package com.privovio.backend2.cellphone.service

import com.google.gson.Gson
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.extension.bearerToken
import network.extension.checkError
import network.extension.checkResponse
import network.extension.parseError
import retrofit2.Response

/**
 * @see CellphoneWeb
 */
class CellphoneWebImpl(
    val service: CellphoneService,
    val setting: Setting,
    val gson: Gson,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CellphoneWeb {

    /**
     * T is the raw body, and R is what toRealResponse yields. The two bounds let one function
     * serve every endpoint.
     */
    private suspend fun <R, T> call(request: suspend () -> Response<T>): Result<R>
            where T : CMoneyError, T : IWithError<R> = withContext(ioDispatcher) {
        // A throw from Retrofit or from any check below becomes a failed Result instead of
        // escaping the caller.
        runCatching {
            request().let {
                // The checks run in order: HTTP response, then the parsed error body, and only
                // then the conversion.
                checkResponse(it)
                val body = it.parseError()
                body.checkError()
                body.toRealResponse()
            }
        }
    }

    override suspend fun getVerifyCode(cellphoneParam: CellphoneParam) = call { service.getVerifyCode(cellphoneParam) }

    override suspend fun checkVerifyCode(cellphone: CellphoneParam, verifyCode: String) =
        call { service.checkVerifyCode(cellphone, verifyCode) }

    override suspend fun registerByCellphone(cellphoneParam: CellphoneParam, verifyCode: String) =
        call {
            // A Map is serialized with its keys exactly as written. Two of them match
            // CellphoneParam's serialized names.
            service.registerByCellphone(
                mapOf("CountryCode" to cellphoneParam.countryCode, "Cellphone" to cellphoneParam.cellphone, "password" to verifyCode)
            )
        }

    override suspend fun forgotPasswordForCellphone(cellphone: CellphoneParam) =
        call { service.forgotPasswordForCellphone(cellphone) }

    /**
     * The token is read from Setting on each call.
     */
    override suspend fun getAccountInfo() = call { service.getAccountInfo(bearerToken(setting.accessToken)) }
}
