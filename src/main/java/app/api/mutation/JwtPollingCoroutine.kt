package app.api.mutation

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.realestate.MainActivity
import app.login.TokenPollingTask
import app.di.network.ApiConfig
import app.log.Logger
import android.util.Log

suspend fun jwtPolling(activity: MainActivity) {
    Logger.log(Log.DEBUG, activity.tag, "jwtPolling")
    // Setting is resolved with the ApiConfig setting qualifier, while IdentityProviderWeb below uses none.
    // Both casts throw if the lookup returns another type.
    val setting = org.koin.java.KoinJavaComponent.getKoin()
        .get(Setting::class, ApiConfig.settingQualifier, null) as Setting
    val web = org.koin.java.KoinJavaComponent.getKoin()
        .get(IdentityProviderWeb::class, null, null) as IdentityProviderWeb
    val task = TokenPollingTask(
        activity,
        setting,
        web,
        1L
    ) { activity.goLogout() }
    task.start()
}
