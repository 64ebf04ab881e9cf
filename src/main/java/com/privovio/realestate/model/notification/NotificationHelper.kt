/*
 * Turns incoming push data into Payload values, maps a Payload to a TargetType destination, builds
 * notifications and opens the system notification settings. Foreground messages arrive as
 * CommonNotification, background ones as Intent string extras and shared links as a Uri. Each path
 * yields a Payload, which convertPayloadToTargetType then maps to a TargetType. Construction
 * creates the default channel, so on API 26 and later the channel that getStyle0 names already
 * exists.
 */
package com.privovio.realestate.model.notification

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notify.model.CommonNotification
import com.privovio.realestate.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import org.json.JSONObject

/**
 * 用來處理推播內容的發送呈現
 */
class NotificationHelper(
    context: Context,
    val gson: Gson,
) : ContextWrapper(context) {

    /**
     * The Default channel id.
     */
    val DEFAULT_CHANNEL_ID = getString(R.string.default_notification_channel_id)

    /**
     * The Default channel id message.
     */
    val DEFAULT_CHANNEL_ID_MESSAGE = getString(R.string.default_notification_channel_message)

    /**
     * The Manager.
     */
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Initializers and init blocks run in declaration order, so this must stay below the three
     * properties. Placed above them, createChannels would read an uninitialized manager and
     * channel id.
     */
    init {
        createChannels()
    }

    /**
     * 建立渠道
     */
    private fun createChannels() {
        // Channels exist only from API 26. An existing channel with this id is returned by the
        // lookup and left unchanged. Otherwise a new one is built with default importance and full
        // lock-screen visibility, then registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.getNotificationChannel(
                DEFAULT_CHANNEL_ID
            ) ?: NotificationChannel(
                DEFAULT_CHANNEL_ID,
                DEFAULT_CHANNEL_ID_MESSAGE,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                manager.createNotificationChannel(this)
            }
        }
    }

    /**
     * 將 json string 轉換成物件
     *
     * @param json json 字串
     * @return 物件
     */
    private inline fun <reified T> getParameter(json: String): T? {
        return try {
            // The reified T supplies the class at runtime. Malformed JSON is caught and returned
            // as null, so the matching branch of convertPayloadToTargetType yields no target.
            gson.fromJson(json, T::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * 判斷目前應用程式的通知功能，是否有被授予啟動的權限值
     *
     * @return 是否允許開啟
     */
    fun areNotificationsEnabled() = NotificationManagerCompat.from(this).areNotificationsEnabled()

    /**
     * 將 [Payload] 的參數與 targetType 轉換成真正推播目標
     *
     * @param payload 推播訊息
     * @return targetType
     */
    fun convertPayloadToTargetType(payload: Payload): TargetType? {
        // Codes 0, 1, 2, 3, 7, 8 and 11 map to fixed pages that need no data. Codes 4, 5, 6, 9 and
        // 10 decode parameter into the matching class and give null when it does not parse. Any
        // other code gives null; for example, targetType 5 yields a TargetType.WebView built from
        // parameter.
        return when (payload.targetType) {
            Payload.TYPE_0 -> {
                TargetType.MainPage
            }
            Payload.TYPE_1 -> {
                TargetType.EstimatePage
            }
            Payload.TYPE_2 -> {
                TargetType.AccountPage
            }
            Payload.TYPE_3 -> {
                TargetType.EstimateEditPage
            }
            Payload.TYPE_4 -> {
                getParameter<TargetType.Browser>(payload.parameter)
            }
            Payload.TYPE_5 -> {
                getParameter<TargetType.WebView>(payload.parameter)
            }
            Payload.TYPE_6 -> {
                getParameter<TargetType.MapTarget>(payload.parameter)
            }
            Payload.TYPE_7 -> {
                TargetType.SearchPage
            }
            Payload.TYPE_8 -> {
                TargetType.MapCommunityPage
            }
            Payload.TYPE_9 -> {
                getParameter<TargetType.MapCommunity>(payload.parameter)
            }
            Payload.TYPE_10 -> {
                getParameter<TargetType.MapCommunityArticle>(payload.parameter)
            }
            Payload.TYPE_11 -> {
                TargetType.FollowPage
            }
            else -> {
                null
            }
        }
    }

    /**
     * 將 [CommonNotification] 推播訊息轉換成 [Payload]
     *
     * @param data 推播訊息
     * @return 參數集合
     */
    fun getPayloadFromForeground(data: CommonNotification): Payload {
        var commonParameter = data.commonParameter
        val commonTargetType = data.commonTargetType
        var targetType = data.targetType
        var parameter = data.parameter
        val title = data.title
        val message = data.content
        val sn = data.sn
        val analyticsId = data.analyticsId

        // A targetType of 0 with a non-empty parameter may hide the real type under the "type"
        // key. For example, 0 with {"type":6,"lat":25.0} becomes 6 with {"lat":25.0}. Without that
        // key, optInt keeps 0. If parameter is not a JSON object, the constructor throws and both
        // values stay as they were.
        if (targetType == 0 && parameter.isNotEmpty()) {
            try {
                val temp = JSONObject(parameter)
                targetType = temp.optInt("type", 0)
                temp.remove("type")
                parameter = temp.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return Payload(
            sn = sn,
            title = title,
            message = message,
            commonTargetType = commonTargetType,
            commonParameter = commonParameter,
            targetType = targetType,
            parameter = parameter,
            analyticsId = analyticsId
        )
    }

    /**
     * 將 背景推播訊息 轉換成 [Payload]
     *
     * @param intent 背景推播帶進來的 intent
     * @return 參數集合
     */
    fun getPayloadFromBackground(intent: Intent): Payload? {
        val sn = intent.extras?.getString("sn")?.toLongOrNull()
        val title = intent.extras?.getString("title") ?: ""
        val message = intent.extras?.getString("msg") ?: ""
        // All values are read as string extras and parsed. A missing or non-numeric targetType
        // ends the method with null. Other absent fields fall back to empty strings, 0 or null.
        var targetType = intent.extras?.getString("targetType")?.toIntOrNull() ?: return null
        var parameter = intent.extras?.getString("parameter") ?: ""
        val commonTargetType = intent.extras?.getString("commonTargetType")?.toIntOrNull() ?: 0
        val commonParameter = intent.extras?.getString("commonParameter") ?: ""
        val analyticsId = intent.extras?.getString("analyticsId")?.toLongOrNull()

        // Same type extraction as getPayloadFromForeground, so both paths give the same targetType
        // and parameter.
        if (targetType == 0 && parameter.isNotEmpty()) {
            try {
                val temp = JSONObject(parameter)
                targetType = temp.optInt("type", 0)
                temp.remove("type")
                parameter = temp.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return Payload(
            sn = sn,
            title = title,
            message = message,
            commonTargetType = commonTargetType,
            commonParameter = commonParameter,
            targetType = targetType,
            parameter = parameter,
            analyticsId = analyticsId
        )
    }

    /**
     * 取得 Style0 推播
     *
     * @param title 標題
     * @param body 內容
     * @return 推播
     */
    fun getStyle0(title: String, body: String): NotificationCompat.Builder {
        // Uses DEFAULT_CHANNEL_ID, which init creates on API 26 and later. BigTextStyle lets a
        // long body expand, and auto-cancel removes the notification on tap. The builder is
        // returned unbuilt, so callers can still add to it.
        return NotificationCompat.Builder(this, DEFAULT_CHANNEL_ID).apply {
            setSmallIcon(R.drawable.android_108_2)
            setColor(ContextCompat.getColor(this@NotificationHelper, R.color.dark_blue))
            setCategory(NotificationCompat.CATEGORY_MESSAGE)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setAutoCancel(true)
            setContentTitle(title)
            setContentText(body)
            setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(body)
            )
        }
    }

    /**
     * 從 Uri 當中轉換成 Payload
     *
     * @param uri 外部進來的 uri
     * @return 轉換過後的 payload
     */
    fun getShareIntentPayload(uri: Uri): Payload {
        // The targetType query value fills both type fields and defaults to 0. Parameter is always
        // a gson-serialized MapTarget, so code 6 decodes it back. Missing or non-numeric
        // coordinates become 0.0; for example, ?targetType=6&lat=25.03&lng=121.56 gives targetType
        // 6 with radius 0.0.
        val type = uri.getQueryParameter("targetType")?.toIntOrNull()
        val target = TargetType.MapTarget(
            lat = uri.getQueryParameter("lat")?.toDoubleOrNull() ?: 0.0,
            lng = uri.getQueryParameter("lng")?.toDoubleOrNull() ?: 0.0,
            radius = uri.getQueryParameter("radius")?.toDoubleOrNull() ?: 0.0,
        )
        return Payload(
            sn = null,
            title = "",
            message = "",
            commonTargetType = type ?: 0,
            commonParameter = "",
            targetType = type ?: 0,
            parameter = gson.toJson(target),
            analyticsId = null
        )
    }

    /**
     * 導向設置通知權限的頁面
     *
     * @param activity activity
     */
    fun goToNotificationSettings(activity: Activity) {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // The action and extra literals equal the values of the API 26 Settings constants. Older
        // releases instead get the package name and uid under app_package and app_uid.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else {
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        activity.startActivity(intent)
    }

    /**
     * 導向特定推播渠道設置的頁面
     *
     * @param activity activity
     * @param channel 推播渠道
     */
    fun goToNotificationSettings(activity: Activity, channel: String) {
        // This action and EXTRA_CHANNEL_ID exist only from API 26, and nothing here checks the
        // version, so callers must be on that level.
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel)
        activity.startActivity(intent)
    }
}
