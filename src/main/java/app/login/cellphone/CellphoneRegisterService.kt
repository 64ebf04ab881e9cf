/*
 * Registers a phone number through CellphoneWeb and reports whether the server accepted it.
 * request sends the country code and number as a CellphoneParam, and the password field goes out
 * as the verify code. A null isSuccess in the reply is reported as false. A failed call's
 * exception is returned unchanged.
 */
package app.login.cellphone

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import app.login.service.base.Backend2Service

/**
 * 用手機註冊
 */
class CellphoneRegisterService :
    Backend2Service<CellphoneRegisterService.RegisterParam, CellphoneRegisterService.RegisterResult>() {

    private val cellphoneWeb: CellphoneWeb = getKoin().get()

    override suspend fun request(param: RegisterParam): Result<RegisterResult> {
        cellphoneWeb.registerByCellphone(
            cellphoneParam = CellphoneParam(
                countryCode = param.countryCode,
                cellphone = param.cellphone
            ),
            verifyCode = param.password
        ).onSuccess { result ->
            return try {
                val isSuccess = result.isSuccess ?: false
                Result.success(RegisterResult(isSuccess))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.onFailure { exception ->
            return Result.failure(exception)
        }
        // Since a Result is always success or failure, one lambda above returns first; this line
        // only gives request a final return value.
        return Result.failure(Exception("Unknown exception"))
    }

    class RegisterParam(
        val countryCode: String,
        val cellphone: String,
        val password: String
    )

    class RegisterResult(
        val success: Boolean
    )
}
