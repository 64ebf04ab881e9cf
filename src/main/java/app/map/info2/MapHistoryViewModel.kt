/*
 * Loads filtered price information and transaction history for a tapped map point and exposes them
 * to the UI as one-shot LiveData events. fetchData and fetchHouseHistory each post Empty, then
 * Refreshing and a final SearchResult on eventData, so observers see a reset before each outcome.
 * fetchHouseHistory refills historyList, which sortHistory reverses in place and publishHistory
 * copies out, so the list's order has to match sortOrder. Construction also launches
 * FetchUserFilterCoroutine.
 */
package app.map.info2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.privovio.realestate.model.network.model.PostMapFilter
import com.privovio.realestate.model.network.model.ResponseUserHouseHistory
import com.privovio.realestate.ui.map.model.MapData
import com.google.android.gms.maps.model.LatLng
import app.livedata.SingleLiveEvent
import app.tracking.AnalyticsTracker
import domain.source.MapPriceChange
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import app.estimate.EstimateViewModel
import domain.estate.HistoryTradeModel
import ui.filter.model.FilterModel
import app.community.model.SearchResult
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.log.Logger
import android.util.Log

class MapHistoryViewModel(
    val context: Application,
    @JvmField val userUseCase: AppSettings,
    val mapHouseUseCase: MapHouseUseCase
) : AndroidViewModel(context) {

    val logTag = MapHistoryViewModel::class.java.simpleName

    /**
     * Each pair exposes a writable SingleLiveEvent and a read-only LiveData view of it.
     */
    val historyItemsData: SingleLiveEvent<List<HistoryTradeModel>> = SingleLiveEvent()
    val historyItems: LiveData<List<HistoryTradeModel>> = historyItemsData

    val transactionItemsData: SingleLiveEvent<List<HistoryTradeModel>> = SingleLiveEvent()
    val transactionItems: LiveData<List<HistoryTradeModel>> = transactionItemsData

    /**
     * Pairs the yearly ping prices, sorted by year, with a value 10% above the highest average
     * price.
     */
    val annualPingPriceData: SingleLiveEvent<Pair<List<ResponseUserHouseHistory.AnnualPingPrice>, Float>> =
        SingleLiveEvent()
    val annualPingPrices: LiveData<Pair<List<ResponseUserHouseHistory.AnnualPingPrice>, Float>> = annualPingPriceData

    val filterModelData: SingleLiveEvent<FilterModel> = SingleLiveEvent()
    val filterModelLiveData: LiveData<FilterModel> = filterModelData

    val filterModelInputData = SingleLiveEvent<FilterModel>()
    val filterModelInput: LiveData<FilterModel> = filterModelInputData

    @JvmField val eventData: SingleLiveEvent<SearchResult> = SingleLiveEvent()
    val events: LiveData<SearchResult> = eventData

    /**
     * Holds all transactions from the last fetchHouseHistory. They are kept in the order that
     * sortOrder names.
     */
    val historyList = mutableListOf<HistoryTradeModel>()

    /**
     * Only NEWtoOLD matches the descending-date order fetchHouseHistory builds; any other value
     * means historyList is held reversed.
     */
    var sortOrder = EstimateViewModel.SortType.NEWtoOLD

    var mapData: MapData = MapData()

    init {
        Logger.log(Log.DEBUG, logTag, "fetchUserFilter")
        viewModelScope.launch { FetchUserFilterCoroutine(this@MapHistoryViewModel)() }
    }

    /**
     * Transaction dates are epoch seconds, so they are multiplied by 1000 for Date (60 becomes
     * 60000 ms) and formatted with a Taiwan-locale pattern; the layout text joins room, hall and
     * bathroom counts, and a null parking type becomes an empty string.
     */
    private fun mapTransaction(item: ResponseUserHouseHistory.TransactionItem) = HistoryTradeModel(
        recordId = item.recordId,
        pingPrice = item.pingPrice,
        totalPrice = item.totalPrice,
        dateString = Date(item.transactionDate * 1000)
            .let {
                SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.TAIWAN).format(it)
            },
        address = item.completedAddress,
        pings = item.totalPing,
        buildType = item.buildState,
        houseAge = item.houseAge,
        parkType = item.parkingSpaceType ?: "",
        houseFormat = "${item.roomNum} 房 ${item.hallNum} 廳 ${item.healthNum} 衛",
        floor = item.floor,
        memo = item.note,
        isNewData = item.isNewData()
    )

    /**
     * 找近期行情
     */
    fun fetchData(
        latitude: Double, longitude: Double,
        zoom: Int,
        filterModel: FilterModel
    ) {
        Logger.log(Log.DEBUG, logTag, "fetchData")
        // Posted before the coroutine starts, so observers see Empty ahead of any result.
        eventData.value = SearchResult.Empty
        viewModelScope.launch {
            mapHouseUseCase.getMapFilterInfo(
                latitude = latitude,
                longitude = longitude,
                zoom = zoom.toDouble(),
                filterModel
            ).fold(
                {
                    Logger.log(Log.DEBUG, logTag, it)
                    // Refreshing is posted just before Success; codes 101 and 102 then replace
                    // Success with Cancelled or Pending after tracking a MapPriceChange value, and
                    // any other code leaves Success last.
                    eventData.value = SearchResult.Refreshing
                    eventData.value = SearchResult.Success(it)

                    AnalyticsTracker.instance.apply {
                        when (it.code) {
                            101 -> {
                                trackMapPrice(MapPriceChange.NO_THIS_YEAR)
                                eventData.value = SearchResult.Cancelled
                            }
                            102 -> {
                                trackMapPrice(MapPriceChange.NONE)
                                eventData.value = SearchResult.Pending
                            }
                        }
                    }
                },
                {
                    Logger.log(Log.WARN, logTag, it)
                    // A failed request ends in Pending, the same state as code 102.
                    eventData.value = SearchResult.Refreshing
                    eventData.value = SearchResult.Pending
                }
            )
        }
    }

    /**
     * 這部分會將 mapData 指向點選位置
     */
    fun fetchHouseHistory(
        latitude: Double,
        longitude: Double,
        filterModel: FilterModel,
        zoom: Int
    ) {
        Logger.log(Log.DEBUG, logTag, "fetchHouseHistory")
        // The tapped point is stored in mapData before the request is launched.
        mapData = mapData.copy(latLng = LatLng(latitude, longitude))
        viewModelScope.launch {
            eventData.value = SearchResult.Empty

            Logger.log(
                Log.DEBUG,
                logTag,
                "getMapFilterHouseHistory: $latitude, $longitude, $zoom, $filterModel"
            )
            val postMapFilter: PostMapFilter =
                mapHouseUseCase.buildMapFilter(latitude, longitude, zoom, filterModel)
            mapHouseUseCase.repository.getFilteredHistory(postMapFilter).fold(
                {
                    // 近期交易
                    eventData.value = SearchResult.Refreshing
                    // Only code 0 counts as success; any other code ends in Cancelled and leaves
                    // historyList untouched.
                    if (it.code == 0) {
                        (it.annualPingPrice)?.let {
                            // For averages 100, 150 and 120 the top is 150, so the paired value is
                            // 150 + 15 = 165; an empty list publishes nothing.
                            val mostPrice = it.sortedByDescending { it.avePrice }
                            mostPrice.firstOrNull()?.let { mostPrice ->
                                annualPingPriceData.value = it.sortedBy { it.year }.let { list ->
                                    list to (mostPrice.avePrice + (mostPrice.avePrice * 0.10)).toFloat()
                                }
                            }
                        }

                        // Cleared even when transaction is null; publishHistory then emits
                        // nothing, so observers keep their previous items.
                        historyList.clear()

                        it.transaction?.let { transaction ->
                            val transactionList = transaction.sortedByDescending { it.transactionDate }
                            // Only items flagged isNewData go here; if none are, a single default
                            // HistoryTradeModel is sent so this list is not empty.
                            transactionItemsData.value =
                                ArrayList(transactionList.filter { it.isNewData() }.map { item -> mapTransaction(item) }
                                    .ifEmpty { listOf(HistoryTradeModel()) })

                            // historyList takes every transaction newest first, then is reversed
                            // when sortOrder is not NEWtoOLD.
                            historyList.addAll(transactionList.map { mapTransaction(it) })
                            if (sortOrder != EstimateViewModel.SortType.NEWtoOLD) historyList.reverse()
                        }

                        Logger.log(Log.DEBUG, logTag, "history size: ${historyList.size}")
                        publishHistory()
                    } else {
                        eventData.value = SearchResult.Cancelled
                    }
                },
                {
                    // 近期交易失敗
                    Logger.log(Log.WARN, logTag, it)
                    eventData.value = SearchResult.Refreshing
                    eventData.value = SearchResult.Cancelled
                }
            )
        }
    }

    fun sortHistory(sort: EstimateViewModel.SortType) {
        Logger.log(Log.DEBUG, logTag, "sortHistory:$sort")
        // A new order is applied by reversing the stored list rather than re-sorting it; passing
        // the current order does nothing.
        if (sortOrder != sort) {
            sortOrder = sort
            historyList.reverse()
            publishHistory()
        }
    }

    fun publishHistory() {
        Logger.log(Log.DEBUG, logTag, "fetchHistoryData")
        if (historyList.isNotEmpty()) {
            // A copy is published so later in-place reversals of historyList do not change what
            // observers received; an empty list is never published.
            historyItemsData.value = historyList.toList()
        }
    }
}
