/*
 * Requests a verification code for a phone number from CellphoneWeb and turns the reply into
 * timing values the caller can use. request wraps the country code and number in a CellphoneParam.
 * On success it copies the two timing fields into VerifyCodeResult. If the call fails, its
 * exception is passed back unchanged.
 */
package app.login.cellphone

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import app.login.service.base.Backend2Service

/**
 * 取得手機的驗證碼
 */
class CellphoneGetVerifyCodeService : Backend2Service<
        CellphoneGetVerifyCodeService.VerifyCodeParam,
        CellphoneGetVerifyCodeService.VerifyCodeResult
        >() {

    private val cellphoneWeb: CellphoneWeb = getKoin().get()

    override suspend fun request(param: VerifyCodeParam): Result<VerifyCodeResult> {
        cellphoneWeb.getVerifyCode(
            cellphoneParam = CellphoneParam(
                countryCode = param.countryCode,
                cellphone = param.cellphone
            )
        ).onSuccess { result ->
            return try {
                val verifyCodeDuration = result.verifyCodeDuration
                val verifyCodeResendInterval = result.verifyCodeResendInterval
                // A null field from the server becomes 0, so callers always get an Int; a reply
                // with no resend interval yields verifyCodeResendInterval = 0.
                Result.success(
                    VerifyCodeResult(
                        verifyCodeDuration = verifyCodeDuration ?: 0,
                        verifyCodeResendInterval = verifyCodeResendInterval ?: 0
                    )
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.onFailure { exception ->
            return Result.failure(exception)
        }
        // A Result is either success or failure, so one of the lambdas above returns from request
        // first; this line only satisfies the need for a final return value.
        return Result.failure(Exception("Unknown exception"))
    }

    class VerifyCodeParam(
        val countryCode: String,
        val cellphone: String
    )

    class VerifyCodeResult(
        val verifyCodeDuration: Int,
        val verifyCodeResendInterval: Int
    )
}
