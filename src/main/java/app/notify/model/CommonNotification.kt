/*
 * Turns an FCM RemoteMessage's data map into typed fields once, at construction. Text fields fall
 * back to empty strings. targetType and commonTargetType fall back to 0 when a key is missing or
 * not an integer. sn and analyticsId stay null in those cases, so callers can tell an absent value
 * apart from a real number.
 */
package app.notify.model

import com.google.firebase.messaging.RemoteMessage

open class CommonNotification(remoteMessage: RemoteMessage) {
    val content: String //內文
    val title: String //標題
    val sound: String //聲音檔案名稱
    val targetType: Int //目標類型
    val parameter: String //參數
    val commonTargetType: Int //公告目標類型
    val commonParameter: String //公告參數
    /*push 使用*/
    val sn: Long?
    val analyticsId: Long?

    init {
        // Every val is assigned inside this block, which lets them be definitely initialized as
        // read-only fields.
        remoteMessage.data.let { data ->
            content = data?.get("msg").orEmpty()
            title = data?.get("title").orEmpty()
            sound = data?.get("sound").orEmpty()
            // "3" gives 3, while a missing key or "abc" gives 0.
            targetType = data?.get("targetType")?.toIntOrNull() ?: 0
            parameter = data?.get("parameter").orEmpty()
            commonTargetType = data?.get("commonTargetType")?.toIntOrNull() ?: 0
            commonParameter = data?.get("commonParameter").orEmpty()
            // A value too large for a Long, or a non-numeric one, yields null rather than
            // throwing.
            sn = data?.get("sn")?.toLongOrNull()
            analyticsId = data?.get("analyticsId")?.toLongOrNull()
        }
    }

    override fun toString(): String {
        return "CommonNotification " +
            "title: $title, " +
            "message: $content, " +
            "sound: $sound, " +
            "targetType: $targetType, parameter: $parameter, " +
            "commonTargetType: $commonTargetType, " +
            "commonParameter: $commonParameter, sn: $sn, " +
            "analyticsId: $analyticsId"
    }
}
