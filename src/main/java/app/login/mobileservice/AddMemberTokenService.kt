/*
 * Sends a push token to the notification service to update the member's push token, and reports
 * the outcome as a Result holding an empty AddMemberTokenResult.
 */
package app.login.mobileservice

import com.privovio.backend2.notification.service.NotificationWeb
import app.login.service.base.Backend2Service
import org.koin.java.KoinJavaComponent

class AddMemberTokenService : Backend2Service<String, AddMemberTokenService.AddMemberTokenResult>() {
    private val notificationWeb: NotificationWeb = KoinJavaComponent.get(NotificationWeb::class.java)

    override suspend fun request(token: String): Result<AddMemberTokenResult> {
        val response = notificationWeb.updateMemberPushToken(token)
        response.getOrNull()?.let {
            return try {
                Result.success(AddMemberTokenResult())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

        // Any non-null body counts as success; an error is passed on, and a null body on success
        // becomes an "Unknown exception" failure.
        return response
            .exceptionOrNull()
            ?.let { Result.failure(it) }
            ?: Result.failure(Exception("Unknown exception"))
    }

    class AddMemberTokenResult
}
