/*
 * Registers with Koin the app's shared objects beside its view models and use cases. These are the
 * backend Setting, the Gson, client and Retrofit for the member services, and the preference
 * stores. Also registered are dialogs, notifications, the member profile store, the push token and
 * advertising id sources, remote config and the map's time formatter. Definitions fetch one
 * another through get(), some by qualifier, so a qualifier must match between where an object is
 * registered and where it is asked for.
 */
package com.app.main.di

import android.content.Context
import android.content.SharedPreferences
import app.config.AppConfigSource
import app.config.RemoteConfigImpl
import app.di.LoginQualifiers
import app.di.ProviderDefinition
import app.di.SharedPreferencesDefinition
import app.di.network.ApiConfig
import app.di.network.GsonProvider
import app.di.network.RetrofitProvider
import app.dialog.DialogFactory
import app.login.account.AccountInfoLoader
import app.login.session.LoginPreferences
import app.login.session.MemberProfileStore
import app.login.session.SettingStore
import app.login2.MemberProfileHolder
import app.map.RelativeTimeFormatter
import app.realestate.prefs.PreferenceStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.realestate.model.notification.NotificationHelper
import f.a.a.d.identity.AdvertisingIdCollector
import f.a.a.d.identity.AdvertisingIdCollectorContract
import f.a.a.d.identity.FcmTokenFetcher
import f.a.a.d.identity.TokenRequester
import f.a.a.a.sms.SmsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * What the app's classes ask Koin for beside the view models and use cases: the backend Setting,
 * its Gson, client and Retrofit, preferences, dialogs, notifications, the member profile, the login
 * library's preferences, token and advertising id, remote config and the map's time formatter.
 */
object CommonModule {
    /**
     * A single is built on its first request and then shared. The factory builds a new
     * DialogFactory for each request. The viewModel entry is kept per view model owner.
     */
    val module: Module = module {
        // BackendModule.SETTING_QUALIFIER is this same qualifier, so the login presenter gets this
        // Setting.
        single<Setting>(ApiConfig.settingQualifier) { SettingStore(get()) }
        single<Gson>(ApiConfig.gsonQualifier, definition = GsonProvider)
        single<OkHttpClient>(ApiConfig.clientQualifier) { ApiConfig.client() }
        // Koin keys on type plus qualifier, so this Gson and the OkHttpClient above can share
        // clientQualifier without replacing each other.
        single<Gson>(ApiConfig.clientQualifier, definition = GsonProvider) // the member service webs' Gson
        single<Retrofit>(ApiConfig.retrofitQualifier, definition = RetrofitProvider)
        single<PreferenceStore>(definition = SharedPreferencesDefinition)
        factory<DialogFactory>(definition = ProviderDefinition)
        single { NotificationHelper(androidContext(), get()) }
        // This is the private file member_profile_sp. A request for SharedPreferences without this
        // qualifier does not resolve to it.
        single<SharedPreferences>(LoginQualifiers.qualifier) {
            androidContext().getSharedPreferences("member_profile_sp", Context.MODE_PRIVATE)
        }
        // The store reads the qualified preferences above, so these two definitions must keep the
        // same qualifier.
        single { MemberProfileStore(get(LoginQualifiers.qualifier), MemberProfileHolder(AccountInfoLoader())) }
        single { LoginPreferences.getInstance(androidContext()) }
        single<TokenRequester> { FcmTokenFetcher(get()) }
        single<AdvertisingIdCollectorContract> { AdvertisingIdCollector(androidContext(), get()) }
        single { RelativeTimeFormatter(androidContext()) }
        viewModel { SmsViewModel() }
        // This wraps Firebase's default remote config instance together with the app context.
        single<AppConfigSource> { RemoteConfigImpl(androidContext(), FirebaseRemoteConfig.getInstance()) }
    }
}
