/*
 * Koin module that wires the networking stack: one OkHttpClient with logging and auth
 * interceptors, shared by the Retrofit EndpointInterface and the Apollo forum client, whose base
 * URLs come from string resources. Every binding is a single, so each is built once per Koin
 * container when first requested.
 */
package app.di

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.privovio.realestate.BuildConfig
import com.privovio.realestate.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.text.DateFormat
import java.util.concurrent.TimeUnit
import app.data.remote.AuthInterceptor
import app.data.remote.EndpointInterface
import app.data.remote.ResultEndpointInterface
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppModules2 {
val appModule: Module = module {
    single { provideGson() }
    single { provideHttpLoggingInterceptor() }
    single { createHttpClient(get()) }
    single { createEndpointService(get(), get()) }
    single { createForumClient(get(), get()) }
    single<ResultEndpointInterface>(definition = NetworkDefinition)
}
}

private fun provideGson(): Gson {
    return GsonBuilder().setDateFormat(DateFormat.FULL).create()
}

/**
 * Release builds keep the default Level.NONE, so nothing is logged.
 */
private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor().apply {
        if (BuildConfig.DEBUG) {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }
}

fun createHttpClient(
    loggingInterceptorDefinition: HttpLoggingInterceptor
): OkHttpClient {
    // Application interceptors run in the order they are added, so the logger sees each request
    // before AuthInterceptor adds Authorization and AppId; only the connect timeout differs from
    // OkHttp defaults.
    return OkHttpClient.Builder()
        .addInterceptor(loggingInterceptorDefinition)
        .addInterceptor(AuthInterceptor())
        .connectTimeout(30, TimeUnit.SECONDS)
        .build()
}

/**
 * Retrofit parses with a plain Gson() made here, so the date format set in provideGson does not
 * apply to these responses.
 */
fun createEndpointService(
    context: Context,
    ohHttp: OkHttpClient
): EndpointInterface = Retrofit.Builder()
    .baseUrl(context.getString(R.string.serverUrl))
    .addConverterFactory(GsonConverterFactory.create(Gson()))
    .client(ohHttp)
    .build()
    .create(EndpointInterface::class.java)

fun createForumClient(context: Context, okHttpClient: OkHttpClient): ApolloClient =
    ApolloClient.builder()
        .serverUrl(context.getString(R.string.forumUrl))
        .okHttpClient(okHttpClient)
        .build()
