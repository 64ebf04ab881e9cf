package app.visit.bind.registry

import app.login.bindphone.ConvertGuestBySmsAction
import app.login.model.LoginDialogType
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import kotlinx.coroutines.withContext

/**
 * The guest's registration with the bound number: ConvertGuestBySmsAction sends number, SMS code
 * and the new password; the outcome goes to the view model's LiveData.
 */
internal class RegistryRequestAction(
    private val viewModel: RegistryRepository,
    private val countryCode: String,
    private val cellphone: String,
    private val smsCode: String,
    private val password: String
) {
    suspend operator fun invoke() {
        val result = withContext(viewModel.repository.ioDispatcher) {
            ConvertGuestBySmsAction(viewModel.repository, countryCode, cellphone, smsCode, password)()
        }
        result.onSuccess { viewModel.successLiveData.value = Pair(true, password) }
        result.onFailure { viewModel.errorLiveData.value = (it as? BindCellphoneException)?.dialogType ?: LoginDialogType.SERVER_ERROR }
    }
}
