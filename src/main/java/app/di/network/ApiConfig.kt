package app.di.network

import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import java.util.concurrent.TimeUnit

/**
 * The Koin qualifiers of the member services' setting, Retrofit, OkHttp client and Gson, and the
 * OkHttp client those services share.
 */
object ApiConfig {
    val settingQualifier = named("setting")
    val retrofitQualifier = named("retrofit")
    val clientQualifier = named("client")
    val gsonQualifier = named("gson")

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).build()
    }

    fun client(): OkHttpClient = client
}
