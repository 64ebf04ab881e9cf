package app.visit.bind.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.login.bindphone.BindCellphoneRepository
import f.a.a.d.login.LiveDataImpl
import f.a.a.d.login.VerifyData

/**
 * Used to store variables that will not change even if configuration changed.
 * e.g, device rotate.
 */
class VerifyViewModel(private val repository: BindCellphoneRepository, private val verifyData: VerifyData) : ViewModel() {

    /**
     * to inject FirstState using lazy pattern.
     */
    object FirstStateFactory : () -> LiveDataImpl<*> {
        /**
         * Each call builds a new instance. The lazy holder runs it once per ViewModel.
         */
        override fun invoke(): LiveDataImpl<*> {
            return LiveDataImpl<Any?>(loadingStatus = null)
        }
    }

    /**
     * Used to diff different state of verify for processing.
     */
    private val firstState = lazy(FirstStateFactory)

    /**
     * to inject SecondState using lazy pattern.
     */
    object SecondStateFactory : () -> LiveDataImpl<*> {
        // Each call builds a new instance. The lazy holder runs it once per ViewModel.
        override fun invoke(): LiveDataImpl<*> {
            return LiveDataImpl<Any?>(loadingStatus = null)
        }
    }

    /**
     * Used to diff different state of verify for processing.
     */
    private val secondState = lazy(SecondStateFactory)

    /**
     * 登入verify data
     */
    private val verifyLiveData = lazy {
        // Wraps the constructor's verifyData on first access and starts with that value.
        MutableLiveData(verifyData)
    }
}
