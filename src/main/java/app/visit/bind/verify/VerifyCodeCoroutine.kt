/*
 * Checks an SMS verification code for a cellphone and publishes the outcome to the view model. A
 * stored guest flag picks which action runs on the repository's I/O dispatcher. A true result goes
 * to secondState, while a false result or a BindCellphoneException becomes a dialog type in
 * firstState.
 */
package app.visit.bind.verify

import app.login.bindphone.AccountLinkCellphoneAction
import app.login.bindphone.VerifyBindCellphoneCodeAction
import app.login.model.LoginDialogType
import app.login.session.LoginPreferences
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import kotlinx.coroutines.withContext
import org.koin.core.context.KoinContextHandler

internal class VerifyCodeCoroutine(
    private val viewModel: VerifyViewModel,
    private val cellphone: String,
    private val countryCode: String,
    private val verifyCode: String
) {
    suspend fun run(){
        val sharedPreferences = KoinContextHandler.get().get<LoginPreferences>()
        // A missing isGuestLogin key reads as false, so the non-guest path runs by default.
        val isGuest = sharedPreferences.getSharedPreferences().getBoolean("isGuestLogin", false) == true

        // The two actions take verifyCode in different argument positions; each call follows
        // its action's declared order.
        val result = if (!isGuest){
            withContext(viewModel.repository.ioDispatcher) {
                AccountLinkCellphoneAction(viewModel.repository, verifyCode, countryCode, cellphone)()
            }
        }
        else{
            withContext(viewModel.repository.ioDispatcher) {
                VerifyBindCellphoneCodeAction(viewModel.repository, countryCode, cellphone, verifyCode)()
            }
        }

        result.onSuccess {
            // Any success value other than true, such as false, is treated as a wrong code.
            if (it == true){
                viewModel.secondState.value = it
            }
            else{
                viewModel.firstState.value = LoginDialogType.VERIFY_CODE_WRONG
            }
        }
        result.onFailure {
            // Other exceptions leave both states unchanged.
            if (it is BindCellphoneException){
                viewModel.firstState.value = it.dialogType
            }
        }
    }
}
