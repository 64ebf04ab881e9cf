/*
 * Result-returning push contract: callers give only the device token and message data.
 * NotificationWebImpl fills in app id, platform, version and auth.
 */
package com.privovio.backend2.notification.service

/**
 * 推播服務
 */
interface NotificationWeb {
    suspend fun updateMemberPushToken(deviceToken: String): Result<Unit>
    suspend fun updateGuestPushToken(deviceToken: String): Result<Unit>
    suspend fun updateArrived(deviceToken: String, sn: Long, analyticsId: Long, title: String?, content: String?): Result<Unit>
    suspend fun updateClickedCount(deviceToken: String, sn: Long, analyticsId: Long, title: String?, content: String?): Result<Unit>
}
