/*
 * The outcome of login input: the email and phone variants carry account and password, and the
 * wrong-argument and wrong-format variants carry a LoginDialogType.
 */
package app.login.model

sealed class LoginResult {

    data class EmailLogin(val account: String, val password: String) : LoginResult()

    data class PhoneLogin(val account: String, val password: String) : LoginResult()

    data class WrongArgument(
        val message: LoginDialogType
    ) : LoginResult()

    data class WrongFormat(
        val message: LoginDialogType
    ) : LoginResult()
}
