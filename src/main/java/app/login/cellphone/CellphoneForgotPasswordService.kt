/*
 * Asks CellphoneWeb to start password recovery for a country code and cellphone number, and
 * returns only whether the server reported success. A reply with isSuccess missing counts as
 * false, so callers can't tell a missing flag from a refusal.
 */
package app.login.cellphone

import app.login.service.base.Backend2Service
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import org.koin.core.get

class CellphoneForgotPasswordService
    : Backend2Service<CellphoneForgotPasswordService.ForgotPasswordParam, CellphoneForgotPasswordService.ForgotPasswordResult>() {

    private val cellphoneWeb: CellphoneWeb = get()

    override suspend fun request(param: ForgotPasswordParam): kotlin.Result<ForgotPasswordResult> {
        val cellphone = CellphoneParam(
            countryCode = param.countryCode,
            cellphone = param.cellphone
        )
        val result = cellphoneWeb.forgotPasswordForCellphone(cellphone = cellphone)
        val data = result.getOrNull()
        // If the call failed with a ServerException, that exception is passed on unchanged, so
        // launchRequest turns its code and message into an ErrorResponse for onError.
        return if (result.isSuccess && null != data) {
            kotlin.runCatching {
                ForgotPasswordResult(
                    success = data.isSuccess ?: false
                )
            }
        } else {
            val error = result.exceptionOrNull() ?: Exception("Unknown exception")
            kotlin.Result.failure(error)
        }
    }

    class ForgotPasswordParam(
        val countryCode: String,
        val cellphone: String
    )

    class ForgotPasswordResult(
        val success: Boolean
    )
}
