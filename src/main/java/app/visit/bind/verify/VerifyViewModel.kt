package app.visit.bind.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.bindphone.BindCellphoneRepository
import f.a.a.d.login.LiveDataImpl
import f.a.a.d.login.VerifyData
import kotlinx.coroutines.launch

/**
 * Used to store variables that will not change even if configuration changed.
 * e.g, device rotate.
 */
internal class VerifyViewModel(val repository: BindCellphoneRepository, private val verifyData: VerifyData) : ViewModel() {

    /**
     * to inject FirstState using lazy pattern.
     */
    object FirstStateFactory : () -> LiveDataImpl<Any?> {
        /**
         * Each call builds a new instance. The lazy holder runs it once per ViewModel.
         */
        override fun invoke(): LiveDataImpl<Any?> {
            return LiveDataImpl<Any?>(null)
        }
    }

    /**
     * Used to diff different state of verify for processing.
     */
    val firstState by lazy(FirstStateFactory)

    /**
     * to inject SecondState using lazy pattern.
     */
    object SecondStateFactory : () -> LiveDataImpl<Any?> {
        // Each call builds a new instance. The lazy holder runs it once per ViewModel.
        override fun invoke(): LiveDataImpl<Any?> {
            return LiveDataImpl<Any?>(null)
        }
    }

    /**
     * Used to diff different state of verify for processing.
     */
    val secondState by lazy(SecondStateFactory)

    /**
     * 登入verify data
     */
    val verifyLiveData by lazy {
        // Wraps the constructor's verifyData on first access and starts with that value.
        MutableLiveData(verifyData)
    }

    fun submitVerifyCode(countryCode: String, cellphone: String, verifyCode: String) {
        viewModelScope.launch { VerifyCodeCoroutine(this@VerifyViewModel, cellphone, countryCode, verifyCode).run() }
    }

    fun resendVerifyCode(countryCode: String, cellphone: String) {
        viewModelScope.launch { ResendVerifyCodeCoroutine(this@VerifyViewModel, cellphone, countryCode).run() }
    }
}
