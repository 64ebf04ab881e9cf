/*
 * Converts a guest account by sending the normalized phone, guest account and SMS verify code to
 * the profile web service, yielding Result true on success. Unlike the sibling actions, it does
 * not inspect server error codes, so every failure becomes SERVER_ERROR.
 */
package app.login.bindphone

import com.privovio.loginlibrary.module.variable.BindCellphoneException
import app.login.model.LoginDialogType
import app.login.session.PlusPrefixedValue

internal class ConvertGuestBySmsAction internal constructor(
    private val repository: BindCellphoneRepository,
    private val countryCode: String,
    private val cellphone: String,
    private val guestAccount: String,
    private val verifyCode: String,
) {
    suspend operator fun invoke(): Result<Boolean> = kotlin.runCatching {
        // Local leading "09" or "9" is swapped for the country code prefix
        val countryCodePrefix by lazy(PlusPrefixedValue(countryCode))
        // Same normalization as the other actions: a leading "09" or "9" is replaced by the prefix
        // followed by "9".
        val phone = if (cellphone.startsWith("09")) {
            cellphone.replaceFirst("09", "${countryCodePrefix}9")
        } else if (cellphone.startsWith("9")) {
            cellphone.replaceFirst("9", "${countryCodePrefix}9")
        } else {
            cellphone
        }
        repository.profileWeb.convertGuestBySms(
            phone,
            guestAccount,
            verifyCode
        ).onFailure {
            // Thrown inside runCatching, so the caller sees a failed Result.
            throw BindCellphoneException(LoginDialogType.SERVER_ERROR)
        }
        true
    }
}
