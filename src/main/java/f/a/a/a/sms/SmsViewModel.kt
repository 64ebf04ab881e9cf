/*
 * Publishes received SMS one-time codes to observers through lazily created live data.
 */
package f.a.a.a.sms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import f.a.a.d.login.LiveDataImpl
import kotlinx.coroutines.launch

internal class SmsViewModel : ViewModel() {

    val eventLiveData by lazy {
        LiveDataImpl<String>(null)
    }

    fun receiveSmsCode(oneTimeCode: String){
        // viewModelScope sets the value on the main thread.
        viewModelScope.launch {
            eventLiveData.value = oneTimeCode
        }
    }
}
