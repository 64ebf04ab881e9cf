/*
 * Turns push calls into NotificationService requests, adding app id, platform code and app version
 * from setting around the caller's device token. All four methods go through call, which runs the
 * request lambda on ioDispatcher inside runCatching, checks the response and then applies
 * ensureSuccess with gson. Every outcome, thrown exceptions included, therefore comes back as a
 * Result<Unit>. Only updateMemberPushToken attaches the stored access token.
 */
package com.privovio.backend2.notification.service

import com.google.gson.Gson
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.notification.service.api.devicetoken.updateguesttoken.UpdateGuestTokenRequestBody
import com.privovio.backend2.notification.service.api.devicetoken.updatemembertoken.UpdateMemberTokenRequestBody
import com.privovio.backend2.notification.service.api.statistics.updatearrived.UpdateArrivedRequestBody
import com.privovio.backend2.notification.service.api.statistics.updateclickcount.UpdateClickedCountRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.extension.bearerToken
import network.extension.checkResponse
import network.extension.ensureSuccess
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * @see NotificationWeb
 */
class NotificationWebImpl(
    val gson: Gson,
    val service: NotificationService,
    val setting: Setting,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : NotificationWeb {

    /**
     * request is a suspend lambda, so building the body and reading setting also happen on
     * ioDispatcher and inside runCatching. An exception there becomes a failure as well.
     */
    private suspend fun call(request: suspend () -> Response<ResponseBody>): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            request().let {
                checkResponse(it)
                it.ensureSuccess(gson)
            }
        }
    }

    override suspend fun updateMemberPushToken(deviceToken: String) = call {
        // Token bodies take appId, platform code, deviceToken and appVersion in that order.
        val body = UpdateMemberTokenRequestBody(setting.appId, setting.platform.code, deviceToken, setting.appVersion)
        service.updateMemberToken(bearerToken(setting.accessToken), body)
    }

    override suspend fun updateGuestPushToken(deviceToken: String) = call {
        service.updateGuestToken(UpdateGuestTokenRequestBody(setting.appId, setting.platform.code, deviceToken, setting.appVersion))
    }

    override suspend fun updateArrived(deviceToken: String, sn: Long, analyticsId: Long, title: String?, content: String?) = call {
        // The statistics argument order differs from the token bodies: sn first, then platform
        // code and deviceToken, then appId. analyticsId, title and content follow, and title and
        // content may be null.
        service.updateArrived(
            UpdateArrivedRequestBody(sn, setting.platform.code, deviceToken, setting.appId, analyticsId, title, content)
        )
    }

    override suspend fun updateClickedCount(deviceToken: String, sn: Long, analyticsId: Long, title: String?, content: String?) =
        call {
            service.updateClickedCount(
                UpdateClickedCountRequestBody(sn, setting.platform.code, deviceToken, setting.appId, analyticsId, title, content)
            )
        }
}
