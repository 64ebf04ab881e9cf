/*
 * Sends a country code, cellphone number and verification code to CellphoneWeb.checkVerifyCode and
 * reduces the reply to a single success flag. The number pair is wrapped in a CellphoneParam
 * first, and the flag defaults to false when the reply leaves it out.
 */
package app.login.cellphone

import app.login.service.base.Backend2Service
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import org.koin.core.get

/**
 * Cellphone implementation api for check verify code
 */
class CellphoneCheckVerifyCodeService
    : Backend2Service<CellphoneCheckVerifyCodeService.CheckVerifyCodeParam, CellphoneCheckVerifyCodeService.CheckVerifyCodeResult>() {

    private val cellphoneWeb: CellphoneWeb = get()

    override suspend fun request(param: CheckVerifyCodeParam): kotlin.Result<CheckVerifyCodeResult> {
        val cellphone = CellphoneParam(
            countryCode = param.countryCode,
            cellphone = param.cellphone
        )
        val result = cellphoneWeb.checkVerifyCode(
            cellphone = cellphone,
            verifyCode = param.verifyCode
        )
        val data = result.getOrNull()
        // A transport failure passes its own exception through, while a success without a body
        // yields a new "Unknown exception " failure, which launchRequest then reports through
        // onException.
        return if (result.isSuccess && null != data) {
            kotlin.runCatching {
                CheckVerifyCodeResult(
                    success = data.isSuccess ?: false
                )
            }
        } else {
            val error = result.exceptionOrNull() ?: Exception("Unknown exception ")
            kotlin.Result.failure(error)
        }
    }

    class CheckVerifyCodeParam(
        val countryCode: String,
        val cellphone: String,
        val verifyCode: String
    )

    class CheckVerifyCodeResult(
        val success: Boolean
    )
}
