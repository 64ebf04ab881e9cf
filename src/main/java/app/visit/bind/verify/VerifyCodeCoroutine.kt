package app.visit.bind.verify

import app.login.bindphone.AccountLinkCellphoneAction
import app.login.bindphone.VerifyBindCellphoneCodeAction
import app.login.model.LoginDialogType
import app.login.session.LoginPreferences
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class VerifyCodeCoroutine(
    private val viewModel: VerifyViewModel,
    private val cellphone: String,
    private val countryCode: String,
    private val verifyCode: String
) {
    suspend fun run(){
        val sharedPreferences = GlobalContext.get().koin.get<LoginPreferences>()
        // A missing isGuestLogin flag counts as not a guest, so AccountLinkCellphoneAction is
        // used.
        val isGuest = sharedPreferences.sharedPreferences.getBoolean("isGuestLogin", false) == true

        // The two actions take verifyCode in different argument positions, so keep each call's
        // order as written.
        val result = if (!isGuest){
            withContext(
                viewModel.repository.ioDispatcher,
                AccountLinkCellphoneAction(viewModel.repository, verifyCode, cellphone, countryCode)
            )
        }
        else{
            withContext(
                viewModel.repository.ioDispatcher,
                VerifyBindCellphoneCodeAction(viewModel.repository, cellphone, countryCode, verifyCode)
            )
        }

        result.onSuccess {
            // Only an explicit true posts to secondState. Any other success value shows
            // VERIFY_CODE_WRONG.
            if (it == true){
                viewModel.secondState.value = it
            }
            else{
                viewModel.firstState.value = LoginDialogType.VERIFY_CODE_WRONG
            }
        }
        // Exceptions other than BindCellphoneException are dropped without changing any state.
        result.onFailure {
            if (it is BindCellphoneException){
                viewModel.firstState.value = it.dialogType
            }
        }
    }
}
