package app.visit.bind.registry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.bindphone.BindCellphoneRepository
import app.login.bindphone.SendVerificationSmsAction
import app.login.model.LoginDialogType
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import f.a.a.d.login.LiveDataImpl
import f.a.a.d.login.VerifyData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The cellphone binding's view model: asks for an SMS code for the number (registryState carries
 * country code, number and the code's timings) and holds the outcome of the guest's registration
 * (successLiveData carries success and the password). Like the verify page's states, outcomes reach
 * only observers registered before them, so a page shown again (back) does not act on an old one.
 */
internal class RegistryRepository(val repository: BindCellphoneRepository) : ViewModel() {
    val registryState = LiveDataImpl<Triple<String, String, VerifyData>>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = LiveDataImpl<LoginDialogType?>()
    val errorLiveData = LiveDataImpl<LoginDialogType?>()
    val successLiveData = LiveDataImpl<Pair<Boolean, String>>()

    fun enterRegistry(countryCode: String, cellphone: String) {
        loadingState.value = true
        viewModelScope.launch {
            val result = withContext(repository.ioDispatcher) {
                SendVerificationSmsAction(repository, countryCode, cellphone)()
            }
            loadingState.value = false
            result.onSuccess { registryState.value = Triple(countryCode, cellphone, it) }
            result.onFailure { errorState.value = (it as? BindCellphoneException)?.dialogType ?: LoginDialogType.SERVER_ERROR }
        }
    }
}
