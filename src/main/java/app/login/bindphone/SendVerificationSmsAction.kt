/*
 * Asks the profile web service to send a verification SMS to the normalized phone number. Server
 * error codes are translated into dialog types specific to this request, and anything unrecognized
 * becomes SERVER_ERROR. The BindCellphoneException is thrown inside runCatching, so failures reach
 * the caller as a failed Result. On success it yields a fixed VerifyData.
 */
package app.login.bindphone

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import app.login.model.LoginDialogType
import app.login.session.PlusPrefixedValue
import f.a.a.d.login.VerifyData

internal class SendVerificationSmsAction(
    private val repository: BindCellphoneRepository,
    private val countryCode: String,
    private val cellphone: String
) {
    suspend operator fun invoke(): Result<VerifyData> = kotlin.runCatching {
        // Local leading "09" or "9" is swapped for the country code prefix
        val countryCodePrefix by lazy(PlusPrefixedValue(countryCode))
        val phone = if (cellphone.startsWith("09")) {
            cellphone.replaceFirst("09", "${countryCodePrefix}9")
        } else if (cellphone.startsWith("9")) {
            cellphone.replaceFirst("9", "${countryCodePrefix}9")
        } else {
            cellphone
        }
        repository.profileWeb.sendVerificationSms(phone)
            .onFailure { throwable ->
                val loginException = when (throwable) {
                    is ServerException -> {
                        // 9001 maps to WRONG_FORMAT, 3 to ALREADY_REGISTRY_MOBILE, 4 to
                        // GET_VERIFYCODE_FAILED and 5 to SEND_LETTER_FAILED. Code 3 means
                        // something different here than in the link and verify actions.
                        when (throwable.code) {
                            9001 -> {
                                BindCellphoneException(LoginDialogType.WRONG_FORMAT)
                            }

                            3 -> {
                                BindCellphoneException(LoginDialogType.ALREADY_REGISTRY_MOBILE)
                            }

                            4 -> {
                                BindCellphoneException(LoginDialogType.GET_VERIFYCODE_FAILED)
                            }

                            5 -> {
                                BindCellphoneException(LoginDialogType.SEND_LETTER_FAILED)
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
                // Rethrowing turns the service failure into the Result failure returned by invoke.
                throw loginException
            }

        // Built from two constants rather than from the sendVerificationSms response, so every
        // successful send yields the same value.
        VerifyData(100, 100)
    }
}
