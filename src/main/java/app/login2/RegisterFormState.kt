package app.login2

import app.login.model.AccountType
import app.login.session.LoginUtils
import com.privovio.loginlibrary.module.callback.OnRegisterResultListener

class RegisterFormState internal constructor() {
    /**
     * Get register listener.
     * @return Register listener.
     */
    /**
     * Set the register listener.
     * @param registerListener Register listener.
     */
    var registerListener: OnRegisterResultListener? = null

    /**
     * Get the type of this registration API call.
     * @return type of this registration action.
     */
    /**
     * Set type of this register API call.
     * @param registerType Type of this register API call.
     */
    var registerType = AccountType.CELLPHONE
    /**
     * Returns (format matches, passwords equal) as two independent flags; both are computed even
     * when the first is false.
     */
    fun validatePasswords(
        password: String,
        confirmPassword: String
    ): Pair<Boolean, Boolean> {
        // matches() requires the whole password to fit the pattern, not just part of it.
        val isPasswordFormat =
            LoginUtils.ALPHANUMERIC_PATTERN.matcher(password).matches()
        // Exact, case-sensitive comparison.
        val isPasswordSame = confirmPassword == password
        return Pair(isPasswordFormat, isPasswordSame)
    }
}
