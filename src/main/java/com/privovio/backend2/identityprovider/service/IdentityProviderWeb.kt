/*
 * Declares the suspending identity-provider contract. Every call reports failure inside a Result
 * instead of throwing, and login and refresh all yield the same token body. isTokenLatest takes no
 * argument, so the token it checks comes from the implementation.
 */
package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody

/**
 * 身分驗證: 各種登入方式取得 token、更新 token、檢查 token 是否最新、撤銷 token
 */
interface IdentityProviderWeb {
    suspend fun loginByEmail(email: String, password: String): Result<GetTokenResponseBody>
    suspend fun loginByCellphone(cellphone: String, password: String): Result<GetTokenResponseBody>
    suspend fun loginByFacebook(token: String): Result<GetTokenResponseBody>
    suspend fun loginByFirebaseAnonymousToken(token: String): Result<GetTokenResponseBody>
    suspend fun refreshToken(refreshToken: String): Result<GetTokenResponseBody>
    suspend fun isTokenLatest(): Result<Boolean>
    suspend fun revokeToken(refreshToken: String): Result<Unit>
}
