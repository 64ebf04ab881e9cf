/*
 * Links a cellphone number to the account identified by a token through the repository's profile
 * web service and yields Result true on success. Any linkPhone failure is rethrown as a
 * BindCellphoneException inside runCatching, so callers get a failed Result whose exception
 * carries the dialog type to show.
 */
package app.login.bindphone

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import app.login.model.LoginDialogType
import app.login.session.PlusPrefixedValue

internal class AccountLinkCellphoneAction internal constructor(
    private val repository: BindCellphoneRepository,
    private val token: String,
    private val countryCode: String,
    private val cellphone: String
) {
    suspend operator fun invoke(): Result<Boolean> = kotlin.runCatching {
        // Local leading "09" or "9" is swapped for the country code prefix
        val countryCodePrefix by lazy(PlusPrefixedValue(countryCode))
        // With prefix P, "0912345678" becomes "P912345678" and "912345678" becomes "P912345678",
        // while any other number is sent unchanged.
        val modifiedPhone = if (cellphone.startsWith("09")) {
            cellphone.replaceFirst("09", "${countryCodePrefix}9")
        } else if (cellphone.startsWith("9")) {
            cellphone.replaceFirst("9", "${countryCodePrefix}9")
        } else {
            cellphone
        }

        repository.profileWeb.linkPhone(token, modifiedPhone)
            .onFailure { throwable ->
                val loginException = when (throwable) {
                    is ServerException -> {
                        // Server code 3 maps to VERIFY_CODE_WRONG; other codes and non-server
                        // errors fall back to SERVER_ERROR.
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
                // The throw escapes onFailure and is caught by the enclosing runCatching.
                throw loginException
            }
        true
    }
}
