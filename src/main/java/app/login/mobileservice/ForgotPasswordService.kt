/*
 * Asks the common web service to start a password reset for the given email address and returns
 * the backend's response code. A missing code is reported as -1.
 */
package app.login.mobileservice

import com.privovio.backend2.common.service.CommonWeb
import app.login.service.base.Backend2Service
import org.koin.java.KoinJavaComponent

class ForgotPasswordService : Backend2Service<String, ForgotPasswordService.ForgotPasswordResult>() {
    private val commonWeb : CommonWeb = KoinJavaComponent.get(CommonWeb::class.java)

    override suspend fun request(param: String): Result<ForgotPasswordResult> {
        val response = commonWeb.forgotPasswordForEmail(param)
        response.getOrNull()?.let {
            return try {
                Result.success(ForgotPasswordResult(it.responseCode ?: -1))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

        // An error is passed on unchanged, and a successful call with a null body becomes an
        // "Unknown exception" failure.
        return response
            .exceptionOrNull()
            ?.let { Result.failure(it) }
            ?: Result.failure(Exception("Unknown exception"))
    }

    class ForgotPasswordResult(val responseCode: Int)
}
