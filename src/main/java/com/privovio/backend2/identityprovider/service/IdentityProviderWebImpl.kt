/*
 * Implements the identity contract on top of IdentityProviderService. Each call switches to
 * ioDispatcher, wraps its work in runCatching so that a thrown exception becomes a failed Result,
 * and validates the response before converting it. The four logins and refresh all go through
 * getToken and differ only in grant type and extra fields. isTokenLatest sends the access token
 * stored in setting as a bearer header, while revokeToken passes the raw refresh token and yields
 * Unit after ensureSuccess with gson.
 */
package com.privovio.backend2.identityprovider.service

import com.google.gson.Gson
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.extension.bearerToken
import network.extension.checkError
import network.extension.checkResponse
import network.extension.ensureSuccess
import network.extension.parseError

/**
 * @see IdentityProviderWeb
 */
class IdentityProviderWebImpl(
    val service: IdentityProviderService,
    val gson: Gson,
    val setting: Setting,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IdentityProviderWeb {

    /**
     * Shared by every login and by refresh: vararg fields carries the grant-specific entries, for
     * example account and password for the password grant.
     */
    private suspend fun getToken(grantType: String, vararg fields: Pair<String, String>): Result<GetTokenResponseBody> =
        withContext(ioDispatcher) {
            runCatching {
                // grant_type and client_id come first and the caller's pairs are spread in after
                // them. mapOf keeps the later value for a repeated key, so a caller pair named
                // grant_type or client_id would replace it. loginByEmail yields
                // grant_type=password, client_id, account and password.
                val request = mapOf("grant_type" to grantType, "client_id" to setting.clientId, *fields)
                service.getToken(request).let {
                    // The raw response is checked first, then parseError reads the body, then the
                    // body's own error fields are checked, and only then is it mapped to
                    // GetTokenResponseBody. An exception at any step ends up in the failed Result.
                    checkResponse(it)
                    val body = it.parseError()
                    body.checkError()
                    body.toRealResponse()
                }
            }
        }

    override suspend fun loginByEmail(email: String, password: String) =
        getToken("password", "account" to email, "password" to password)

    /**
     * The cellphone grant sends its number under the key cellphone, whereas the email login sends
     * it under account.
     */
    override suspend fun loginByCellphone(cellphone: String, password: String) =
        getToken("cellphone", "cellphone" to cellphone, "password" to password)

    override suspend fun loginByFacebook(token: String) = getToken("facebook", "token" to token)

    override suspend fun loginByFirebaseAnonymousToken(token: String) = getToken("firebase_anonymous", "token" to token)

    override suspend fun refreshToken(refreshToken: String) = getToken("refresh_token", "refresh_token" to refreshToken)

    /**
     * setting.accessToken is read at call time, so the check applies to whatever token is stored
     * when the call runs.
     */
    override suspend fun isTokenLatest(): Result<Boolean> = withContext(ioDispatcher) {
        runCatching {
            service.isTokenLatest(bearerToken(setting.accessToken)).let {
                checkResponse(it)
                val body = it.parseError()
                body.checkError()
                body.toRealResponse()
            }
        }
    }

    /**
     * This call uses no client_id and no bearer header, only the refresh token.
     */
    override suspend fun revokeToken(refreshToken: String): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            service.revokeToken(refreshToken).let {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }
}
