/*
 * Sends a device identification string to the common web service and reports the outcome as a
 * Result holding an empty AddDeviceTokenResult, which signals success and carries no data.
 */
package app.login.mobileservice

import com.privovio.backend2.common.service.CommonWeb
import app.login.service.base.Backend2Service
import org.koin.java.KoinJavaComponent

class AddDeviceTokenService : Backend2Service<String, AddDeviceTokenService.AddDeviceTokenResult>() {
    private val commonWeb: CommonWeb = KoinJavaComponent.get(CommonWeb::class.java)

    override suspend fun request(identification: String): Result<AddDeviceTokenResult> {
        val response = commonWeb.addDeviceIdentification(identification)
        response.getOrNull()?.let {
            return try {
                Result.success(AddDeviceTokenResult())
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

    class AddDeviceTokenResult
}
