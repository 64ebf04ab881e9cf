/*
 * Holds the house shown on the info screen and resolves its full address. Callers pass a house to
 * handlerData; the house goes out at once, and the address follows later on a separate LiveData.
 */
package ui.estimate.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import app.realestate.usecase.CityUseCase
import app.realestate.usecase.GetCompleteAddressSuspend
import com.privovio.realestate.model.HouseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import android.util.Log

class HouseInfoViewModel(
    private val cityUseCase: CityUseCase
) : ViewModel() {
    private val tag = HouseInfoViewModel::class.java.simpleName
    private val houseDataEvent: SingleLiveEvent<HouseData> = SingleLiveEvent()
    val houseData: LiveData<HouseData> = houseDataEvent
    private val houseAddress: MutableLiveData<String> = MutableLiveData<String>()
    val houseAddressLiveData : LiveData<String>  = houseAddress

    fun handlerData(houseData: HouseData) {
        Logger.log(Log.DEBUG, tag, "handlerData:$houseData")
        // The coroutine is tied to the ViewModel and is cancelled when it is cleared.
        viewModelScope.launch {
            // Publishing the house before the lookup lets observers bind it without waiting for
            // the address.
            houseDataEvent.value = houseData
            // The address use case runs on the IO dispatcher, and the result is assigned back in
            // the launching coroutine's context.
            val address = withContext(Dispatchers.IO) {
                app.realestate.usecase.GetCompleteAddressSuspend(cityUseCase, houseData)()
            }
            houseAddress.value = address
        }
    }
}
