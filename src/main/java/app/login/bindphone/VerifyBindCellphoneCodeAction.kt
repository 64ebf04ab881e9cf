/*
 * Checks an SMS verification code for a cellphone number through the profile web service's
 * checkCodeSms and yields Result true when the server accepts it. The number is normalized the
 * same way as in the other bind actions. A failed check is rethrown as a BindCellphoneException
 * inside runCatching, so callers receive a failed Result.
 */
package app.login.bindphone

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import app.login.model.LoginDialogType
import app.login.session.PlusPrefixedValue

internal class VerifyBindCellphoneCodeAction  constructor(
    private val repository: BindCellphoneRepository,
    private val countryCode: String,
    private val cellphone: String,
    private val verifyCode: String
) {

    suspend operator fun invoke(): Result<Boolean> = kotlin.runCatching {
        // Local leading "09" or "9" is swapped for the country code prefix
        val countryCodePrefix by lazy(PlusPrefixedValue(countryCode))
        // For example, with prefix P, "0912345678" and "912345678" both become "P912345678".
        val phone = if (cellphone.startsWith("09")) {
            cellphone.replaceFirst("09", "${countryCodePrefix}9")
        } else if (cellphone.startsWith("9")) {
            cellphone.replaceFirst("9", "${countryCodePrefix}9")
        } else {
            cellphone
        }

        repository.profileWeb.checkCodeSms(phone, verifyCode)
            .onFailure { throwable ->
                val loginException = when (throwable) {
                    is ServerException -> {
                        // Server code 3 means a wrong code here; every other failure becomes
                        // SERVER_ERROR.
                        when (throwable.code) {
                            3 -> {
                                BindCellphoneException(LoginDialogType.VERIFY_CODE_WRONG)
                            }

                            else -> {
                                BindCellphoneException(LoginDialogType.SERVER_ERROR)
                            }
                        }
                    }
                    else -> {
                        BindCellphoneException(LoginDialogType.SERVER_ERROR)
                    }
                }
                throw loginException
            }
        // Reached only when checkCodeSms did not fail, because onFailure throws otherwise.
        true
    }
}
