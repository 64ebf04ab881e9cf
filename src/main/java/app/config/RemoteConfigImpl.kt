/*
 * Loads app settings from Firebase Remote Config and maps them into an AppConfig. fetchAndActivate
 * runs on the injected dispatcher and resets Remote Config when the app version code differs from
 * the one saved in a private SharedPreferences file. It then applies the fetch settings and XML
 * defaults, fetches and activates, and builds the result through getConfig. getConfig reads twelve
 * keys, using each key class's declared generic type to choose the typed getter. It groups the
 * values into API, realtime and chat URL configs plus an AppStatus.
 */
package app.config

import android.content.Context
import app.config.fetch.ConfigStore
import app.config.fetch.FetchResult
import app.config.fetch.keys.AnnouncementKey
import app.config.fetch.keys.AnnouncementTypeKey
import app.config.fetch.keys.EighthInfoKey
import app.config.fetch.keys.FifthInfoKey
import app.config.fetch.keys.FirstInfoKey
import app.config.fetch.keys.FourthInfoKey
import app.config.fetch.keys.NinthInfoKey
import app.config.fetch.keys.SecondInfoKey
import app.config.fetch.keys.SeventhInfoKey
import app.config.fetch.keys.SixthInfoKey
import app.config.fetch.keys.TenthInfoKey
import app.config.fetch.keys.ThirdInfoKey
import app.config.model.ApiConfig
import app.config.model.AppConfig
import app.config.model.AppStatus
import app.config.model.ChatConfig
import app.config.model.RealtimeConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Only the application context is used from the constructor argument. firebaseRemoteConfig is
 * shared state: fetchAndActivate changes its settings, defaults and active values, and getConfig
 * reads whatever is active at the time it is called.
 */
class RemoteConfigImpl(
    context: Context,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppConfigSource {
    /**
     * Holding the application context instead of the given one keeps this object from pinning a
     * shorter-lived context such as an Activity.
     */
    private val context = context.applicationContext
    /**
     * The preferences file backing the store holds the last app version code, which decides
     * whether the next fetch starts with a reset.
     */
    private val store = ConfigStore.get(
        this.context.getSharedPreferences("remote_config_library_sp", Context.MODE_PRIVATE)
    )

    /**
     * Every step runs inside runCatching, so any failure returns Result.failure instead of
     * throwing. That covers a failed reset, settings, defaults or fetch task, and a type error in
     * getConfig.
     */
    override suspend fun fetchAndActivate(params: RemoteConfigParams): Result<FetchResult> =
        withContext(dispatcher) {
            runCatching {
                // 版本檢查
                val appVersionCode = params.appVersionCode
                // A missing entry reads as 0, so the first run with any nonzero version code
                // resets. For example, stored 41 and params 42 saves 42 and resets, while stored
                // 42 and params 42 skips the reset and keeps the cached values.
                if (appVersionCode != store.sharedPreferences.getInt("remote_config_library_app_version_code", 0)) {
                    // apply() writes in the background, and later calls read the new code from the
                    // in-memory preferences, so a repeat call with the same version skips the
                    // reset.
                    store.sharedPreferences.edit()
                        .putInt("remote_config_library_app_version_code", appVersionCode)
                        .apply()
                    // reset clears fetched values, active values and config settings, which is why
                    // applySettings and setDefaultsAsync run after this block rather than before
                    // it.
                    firebaseRemoteConfig.reset().await()
                }

                // 更新配置設定
                applySettings(params)

                // 設定默認配置
                firebaseRemoteConfig.setDefaultsAsync(params.defaultXml).await()

                // 獲取最新值 是否成功取得
                val success = fetchAndActivate()

                // The result is built even when success is false. In that case getConfig returns
                // the values that were already active, or the XML defaults.
                FetchResult(
                    isSuccess   = success,
                    appConfig   = getConfig()
                )
            }
        }

    /**
     * Reads the currently active values synchronously, with no network access, so it can be called
     * before any fetch and then returns defaults. It throws IllegalArgumentException for an
     * unsupported key type and ClassCastException when a key's type does not match the cast
     * applied to it.
     */
    override fun getConfig(): AppConfig {
        val announcementTypeKeyName = AnnouncementTypeKey().keyName
        // The key class must directly extend a generic class with a concrete first type argument,
        // or the ParameterizedType cast fails. That argument selects the getter, and the result is
        // then cast to Long, so AnnouncementTypeKey must declare Long.
        val appAnnouncementType =
            when ((AnnouncementTypeKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(announcementTypeKeyName)
                // Generic type arguments are boxed on the JVM, so Boolean, Long and Double are
                // matched by their object classes. String has no primitive form, so it uses its
                // plain class.
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(announcementTypeKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(announcementTypeKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(announcementTypeKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            } as Long

        // Whatever type this key declares, every branch below casts the value to String, so only a
        // String key works here.
        val announcementKeyName = AnnouncementKey().keyName
        val appAnnouncement =
            when ((AnnouncementKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(announcementKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(announcementKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(announcementKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(announcementKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }
        // Example: 1 becomes Usable and -2 becomes SuggestUpdate, while any unlisted value such as
        // 5 falls to UpdateRequired, the same as -1. If neither the server nor the defaults hold
        // the key, Firebase's getLong gives 0, which maps to Maintenance.
        val appStatus = when (appAnnouncementType) {
            0L -> AppStatus.Maintenance(appAnnouncement as String)
            1L -> AppStatus.Usable(appAnnouncement as String)
            2L -> AppStatus.UnderReview(appAnnouncement as String)
            -1L -> AppStatus.UpdateRequired(appAnnouncement as String)
            -2L -> AppStatus.SuggestUpdate(appAnnouncement as String)
            else -> AppStatus.UpdateRequired(appAnnouncement as String)
        }

        // The first four keys are resolved in the same way, and all four must declare String
        // because of the casts into ApiConfig.
        val firstInfoKeyName = FirstInfoKey().keyName
        val firstInfo =
            when ((FirstInfoKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(firstInfoKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(firstInfoKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(firstInfoKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(firstInfoKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }
        val secondInfoKeyName = SecondInfoKey().keyName
        val secondInfo =
            when ((SecondInfoKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(secondInfoKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(secondInfoKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(secondInfoKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(secondInfoKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }

        val thirdInfoKeyName = ThirdInfoKey().keyName
        val thirdInfo =
            when ((ThirdInfoKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(thirdInfoKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(thirdInfoKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(thirdInfoKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(thirdInfoKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }

        val fourthInfoKeyName = FourthInfoKey().keyName
        val fourthInfo =
            when ((FourthInfoKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(fourthInfoKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(fourthInfoKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(fourthInfoKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(fourthInfoKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }


        // The mapping is by position: first to serverUrl, second to serverPushUrl, third to
        // vipServerUrl and fourth to vipServerPushUrl. Swapping keys routes URLs to the wrong
        // fields without any error.
        val apiConfig = ApiConfig(
            serverUrl = firstInfo as String,
            serverPushUrl = secondInfo as String,
            vipServerUrl = thirdInfo as String,
            vipServerPushUrl = fourthInfo as String,
        )

        // The fifth and sixth keys feed RealtimeConfig and must also declare String.
        val fifthInfoKeyName = FifthInfoKey().keyName
        val fifthInfo =
            when ((FifthInfoKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(fifthInfoKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(fifthInfoKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(fifthInfoKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(fifthInfoKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }

        val sixthInfoKeyName = SixthInfoKey().keyName
        val sixthInfo =
            when ((SixthInfoKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(sixthInfoKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(sixthInfoKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(sixthInfoKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(sixthInfoKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }

        // The fifth key gives the regular WebSocket URL and the sixth key gives the VIP one.
        val realtimeConfig = RealtimeConfig(
            realtimeWebSocketUrl = fifthInfo as String,
            vipRealtimeWebSocketUrl = sixthInfo as String,
        )

        // Keys seven through ten feed ChatConfig, and each must declare String.
        val seventhInfoKeyName = SeventhInfoKey().keyName
        val seventhInfo =
            when ((SeventhInfoKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(seventhInfoKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(seventhInfoKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(seventhInfoKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(seventhInfoKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }

        val eighthInfoKeyName = EighthInfoKey().keyName
        val eighthInfo =
            when ((EighthInfoKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(eighthInfoKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(eighthInfoKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(eighthInfoKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(eighthInfoKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }

        val ninthInfoKeyName = NinthInfoKey().keyName
        val ninthInfo =
            when ((NinthInfoKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(ninthInfoKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(ninthInfoKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(ninthInfoKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(ninthInfoKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }

        val tenthInfoKeyName = TenthInfoKey().keyName
        val tenthInfo =
            when ((TenthInfoKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]) {
                String::class.java -> firebaseRemoteConfig.getString(tenthInfoKeyName)
                Boolean::class.javaObjectType -> firebaseRemoteConfig.getBoolean(tenthInfoKeyName)
                Long::class.javaObjectType -> firebaseRemoteConfig.getLong(tenthInfoKeyName)
                Double::class.javaObjectType -> firebaseRemoteConfig.getDouble(tenthInfoKeyName)
                else -> throw IllegalArgumentException("不支援的類型")
            }

        // Seventh and eighth are the regular chat HTTP and WebSocket URLs, and ninth and tenth are
        // the VIP pair.
        val chatConfig = ChatConfig(
            chatUrl = seventhInfo as String,
            chatWsUrl = eighthInfo as String,
            vipChatUrl = ninthInfo as String,
            vipChatWsUrl = tenthInfo as String,
        )

        // appStatus is computed first but passed last. Every value here comes from the same active
        // config snapshot only if no activation happens while getConfig runs.
        return AppConfig(apiConfig = apiConfig, realtimeConfig = realtimeConfig, chatConfig = chatConfig, appStatus = appStatus)
    }

    /**
     * Awaited so the timeout and interval apply to the fetch that follows. Within the minimum
     * interval, Firebase serves cached values instead of contacting the server.
     */
    private suspend fun applySettings(params: RemoteConfigParams) {
        val setting = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(params.fetchTimeoutInSeconds)
            .setMinimumFetchIntervalInSeconds(params.minimumFetchIntervalInSeconds)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(setting).await()
    }

    /**
     * The call at the public method's fetch step resolves here because it passes no arguments. The
     * result is true when newly fetched values were activated and false when the fetched values
     * were already active. A failed fetch throws from await instead of returning false.
     */
    private suspend fun fetchAndActivate(): Boolean {
        val isSuccess = firebaseRemoteConfig.fetchAndActivate().await()
        return isSuccess
    }
}
