package app.data.remote

import app.login.session.LoginPreferences
import app.realestate.usecase.AppSettings
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.KoinComponent
import org.koin.core.inject

class AuthInterceptor : Interceptor, KoinComponent {
    /**
     * This is resolved lazily on the first request, so AppSettings only has to be registered by
     * then.
     */
    private val tokenStore: AppSettings by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest =
            chain.request()
                .newBuilder()
        // The token is read fresh on every request. Without a member logged in the request is sent
        // with no Authorization header.
        if (tokenStore.isMemberLoggedIn()) {
            newRequest.addHeader(
                "Authorization",
                "Bearer ${LoginPreferences.getInstance(tokenStore.appContext).accessToken()}"
            )
        }
        // This is added unconditionally. addHeader appends, so any existing AppId value is kept
        // alongside it.
        newRequest.addHeader("AppId", "YOUR_APP_ID")
        return chain.proceed(newRequest.build())
    }
}
