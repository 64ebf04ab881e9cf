/*
 * Sends a new verification SMS for the given country code and cellphone on the repository's I/O
 * dispatcher, then publishes the outcome to the view model's live data.
 */
package app.visit.bind.verify

import app.login.bindphone.SendVerificationSmsAction
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import kotlinx.coroutines.withContext

internal class ResendVerifyCodeCoroutine(
    private val viewModel: VerifyViewModel,
    private val cellphone: String,
    private val countryCode: String
) {
    suspend fun run(){
        val result = withContext(viewModel.repository.ioDispatcher) {
            SendVerificationSmsAction(viewModel.repository, countryCode, cellphone)()
        }

        result.onSuccess {
            viewModel.verifyLiveData.value = it
        }
        result.onFailure {
            // Other exception types are ignored, and every state is left unchanged.
            if (it is BindCellphoneException){
                viewModel.firstState.value = it.dialogType
            }
        }
    }
}
