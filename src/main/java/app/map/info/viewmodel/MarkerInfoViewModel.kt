/*
 * Fetches one transaction record by its ID and exposes the outcome through three single-event
 * LiveData streams: the loading state, the record and an error message. fetchData runs the search
 * in viewModelScope and raises loading first. It clears loading on both success and failure, then
 * publishes either the first record or the network error string.
 */
package app.map.info.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import app.realestate.usecase.MapHouseUseCase
import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.PostSearchById
import com.privovio.realestate.model.network.model.ResponseHouseHistory
import kotlinx.coroutines.launch
import util.log.LogHelper

class MarkerInfoViewModel(
    private val context: Application,
    private val mapHouseUseCase: MapHouseUseCase
) : AndroidViewModel(context) {

    val className = MarkerInfoViewModel::class.java.simpleName

    /**
     * The mutable sources stay private, and observers get only the read-only LiveData views below.
     */
    private val loadingSource = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = loadingSource

    private val errorMessageSource = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = errorMessageSource

    private val houseHistorySource = SingleLiveEvent<ResponseHouseHistory.TransactionItem>()
    val houseHistory: LiveData<ResponseHouseHistory.TransactionItem> = houseHistorySource

    /**
     * 依 recordID 抓取一筆成交資料
     */
    fun fetchData(recordID: String) {
        viewModelScope.launch {
            loadingSource.value = true
            LogHelper.log(Log.DEBUG, className, "searchMapInfoByRecordId:$recordID")
            val result = mapHouseUseCase.repository.searchByIds(PostSearchById(listOf(recordID)))
            result.onSuccess {
                LogHelper.log(Log.DEBUG, className, it)
                loadingSource.value = false
                // Only the first record is shown, so any extra matches are ignored. An empty list
                // is reported with the same network error text as a failed request.
                if (it.data.isNotEmpty()) {
                    houseHistorySource.value = it.data.first()
                } else {
                    errorMessageSource.value = context.getString(R.string.network_error)
                }
            }.onFailure {
                loadingSource.value = false
                LogHelper.log(Log.WARN, className, it)
                errorMessageSource.value = context.getString(R.string.network_error)
            }
        }
    }
}
