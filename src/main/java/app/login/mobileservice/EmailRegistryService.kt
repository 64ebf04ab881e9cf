/*
 * Registers an account with an email address and password through the common web service. It
 * returns the backend's response code, or -1 when the response carries none.
 */
package app.login.mobileservice

import com.privovio.backend2.common.service.CommonWeb
import app.login.service.base.Backend2Service
import org.koin.java.KoinJavaComponent

class EmailRegistryService : Backend2Service<EmailRegistryService.EmailRegistryParam, EmailRegistryService.EmailRegistryResult>() {
    private val commonWeb: CommonWeb = KoinJavaComponent.get(CommonWeb::class.java)

    override suspend fun request(param: EmailRegistryParam): Result<EmailRegistryResult> {
        val response = commonWeb.registerByEmail(param.account, param.password)
        response.getOrNull()?.let {
            return try {
                // A null response code is reported as -1.
                Result.success(EmailRegistryResult(it.responseCode ?: -1))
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

    class EmailRegistryParam(val account: String, val password: String)
    class EmailRegistryResult(val responseCode: Int)
}
