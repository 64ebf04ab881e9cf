/*
 * Holds the estimate screen's state and turns use-case and repository results into LiveData that
 * the screen observes: house data, estimate, map marker, yearly ping prices, transactions and
 * error states. fetchBuildEstimate chooses a coroutine by login state and building id, and
 * fetchGuestHouse and fetchMyHouse pass a successful result to publishEstimate. fetchHouseHistory
 * rebuilds the historyItems cache, publishes yearly prices and new transactions, then calls
 * fetchHistoryData. historyItems and sortOrder are shared state: sortHistory reverses the cache in
 * place, so the cache must always match sortOrder. The fields are set through .value, so these
 * methods are meant to run on the main thread.
 */
package app.estimate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import app.estimate.history.map.MapMarker
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.model.network.model.ResponseBuilding
import com.privovio.realestate.model.network.model.ResponseUserHouseHistory
import com.google.android.gms.maps.model.LatLng
import domain.estate.UiState
import domain.estate.EstimateModel
import domain.estate.HistoryTradeModel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.log.Logger
import android.util.Log

/**
 * 估價及歷史交易資訊
 */
class EstimateViewModel(application: Application, val userUseCase: AppSettings, val mapHouseUseCase: MapHouseUseCase) :
    AndroidViewModel(application) {

    /**
     * Kept so postNetworkError can read string resources.
     */
    private val application: Application = application

    val tag: String = this::class.java.simpleName

    /**
     * 房間資訊
     */
    private val _houseData = SingleLiveEvent<HouseData>()
    val houseData: LiveData<HouseData> = _houseData

    /**
     * 是否有建物資訊
     */
    private val _hasBuildingData = SingleLiveEvent<Boolean>()
    val hasBuildingData: LiveData<Boolean> = _hasBuildingData

    val loadingSource = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = loadingSource

    private val _estimateResult = SingleLiveEvent<EstimateModel>()
    val estimateResult: LiveData<EstimateModel> = _estimateResult

    private val _mapMarker = SingleLiveEvent<MapMarker>()
    val mapMarker: LiveData<MapMarker> = _mapMarker

    private val _annualPingPrice =
        SingleLiveEvent<Pair<List<ResponseUserHouseHistory.AnnualPingPrice>, Float>>()
    val annualPingPrice: LiveData<Pair<List<ResponseUserHouseHistory.AnnualPingPrice>, Float>> =
        _annualPingPrice

    private val _history = SingleLiveEvent<List<HistoryTradeModel>>()
    val history: LiveData<List<HistoryTradeModel>> = _history

    /**
     * Set to true by publishEstimate when a guest receives an estimate.
     */
    private val _tryToEstimateHint = SingleLiveEvent<Boolean>()

    val errorSource = SingleLiveEvent<UiState>()
    val error: LiveData<UiState> = errorSource

    private val _newTransactions = SingleLiveEvent<List<HistoryTradeModel>>()
    val newTransactions: LiveData<List<HistoryTradeModel>> = _newTransactions

    /**
     * Cached transactions in the current sortOrder; fetchHouseHistory rebuilds it and sortHistory
     * reverses it in place.
     */
    private val historyItems: MutableList<HistoryTradeModel> = mutableListOf()

    enum class SortType {
        NEWtoOLD, OLDtoNEW
    }

    /**
     * 歷史交易資訊的排序
     */
    private var sortOrder = SortType.NEWtoOLD

    /**
     * 最後查詢的建案id
     */
    private var buildingId = ""

    /**
     * The building flag is published before the house data, and the marker is centred on the house
     * with the user's search radius as its radius.
     */
    fun publishHouse(hs: HouseData) {
        _hasBuildingData.value = hs.hasBuildingData()
        _houseData.value = hs
        _mapMarker.value = MapMarker(LatLng(hs.latitude, hs.longitude), userUseCase.getSearchRadius().toDouble())
    }

    fun postNetworkError() {
        val defaultMessage = application.getString(R.string.network_error)
        errorSource.value = UiState.DefaultError(defaultMessage)
    }

    /**
     * 估算房子價格
     *
     * @param buildingId 建物id
     */
    fun fetchBuildEstimate(buildingId: String?) {
        Logger.log(Log.DEBUG, tag, "fetchBuildEstimate:$buildingId")
        // A guest or a null id runs GuestBuildingCoroutine. Only a logged-in user with an id
        // stores buildingId for refresh and runs BuildingIdCoroutine.
        if (buildingId != null) {
            if (!userUseCase.isMemberLoggedIn()) {
                viewModelScope.launch { GuestBuildingCoroutine(this@EstimateViewModel).run() }
            } else {
                this@EstimateViewModel.buildingId = buildingId
                Logger.log(Log.DEBUG, tag, "fetchLoginHouseInfoByBuildingId:$buildingId")
                viewModelScope.launch { BuildingIdCoroutine(this@EstimateViewModel, buildingId).run() }
            }
        } else {
            viewModelScope.launch { GuestBuildingCoroutine(this@EstimateViewModel).run() }
        }
    }

    /**
     * 試算
     */
    suspend fun fetchGuestHouse(houseData: HouseData) {
        Logger.log(Log.DEBUG, tag, "fetchGuestHouse")
        // On success, the same houseData used for the query becomes the purchase-price side of
        // publishEstimate.
        mapHouseUseCase.queryGuestHouse(houseData).fold(
            onSuccess = { estimateData ->
                publishEstimate(estimateData, houseData)
            },
            onFailure = { error ->
                Logger.log(Log.WARN, tag, error)
                errorSource.value = UiState.Loading
            }
        )
    }

    /**
     * 歷史實價登錄
     */
    fun fetchHistoryData() {
        Logger.log(Log.DEBUG, tag, "fetchHistoryData")
        // An empty cache publishes nothing, so observers keep their last list. A copy is sent, so
        // a later clear or reverse of the cache leaves the published list unchanged.
        if (historyItems.isNotEmpty()) {
            _history.value = historyItems.toList()
        }
    }

    /**
     * 取得歷史實價登錄
     */
    suspend fun fetchHouseHistory(lat: Double, lng: Double) {
        Logger.log(Log.DEBUG, tag, "fetchHouseHistory:$lat,$lng")
        val radius = userUseCase.getSearchRadius()
        mapHouseUseCase.repository.getNearbyHistory(lat, lng, radius).fold(
            onSuccess = { houseHistory ->
                if (houseHistory.code == 102) {
                    errorSource.value = UiState.Finished
                } else {
                    // Yearly prices are published only when the list is non-empty, because
                    // byPrice[0] needs an element.
                    houseHistory.annualPingPrice?.takeIf { it.isNotEmpty() }?.let { pingPrices ->
                        val byPrice = pingPrices.sortedWith(SelectorComparator(1))
                        // Selector 1 sorts by avePrice descending, so byPrice[0] is the highest;
                        // the float sent is 110% of it, e.g. 50.0 becomes 55.0.
                        val avePrice = byPrice[0].avePrice + (byPrice[0].avePrice * 0.1)
                        // The list itself is published sorted by year ascending.
                        val annulPingPrice = pingPrices.sortedWith(SelectorComparator(0))
                        _annualPingPrice.value = Pair(annulPingPrice, avePrice.toFloat())
                    }

                    // The cache is cleared even when transaction is null, so fetchHistoryData then
                    // publishes nothing.
                    historyItems.clear()
                    houseHistory.transaction?.let { transactionList->
                        val transactions = transactionList.sortedWith(SelectorComparator(2))
                        val newTransactions = transactions.filter {item -> item.isNewData() }
                            .map { item -> item.toHistoryItem() }.ifEmpty { mutableListOf(HistoryTradeModel()) }
                        _newTransactions.value = newTransactions

                        for (h in transactions) {
                            historyItems.add(h.toHistoryItem())
                        }
                        // The list is built newest-first, so it is reversed only when OLDtoNEW is
                        // selected, keeping the cache consistent with sortOrder.
                        if (sortOrder == SortType.OLDtoNEW) historyItems.reverse()
                    }
                    Logger.log(Log.DEBUG, tag, "history size: ${historyItems.size}")

                    fetchHistoryData()
                }
            },
            onFailure = { e ->
                Logger.log(Log.WARN, tag, e)
                errorSource.value = UiState.Finished
            }
        )
    }

    /**
     * 以 houseId 取得估價資訊
     */
    suspend fun fetchMyHouse(houseId: String, houseData: HouseData) {
        Logger.log(Log.DEBUG, tag, "fetchMyHouse")
        // Only estimateData from the response is used; houseData supplies the purchase price for
        // the comparison.
        mapHouseUseCase.queryMyHouse(houseId).fold(
            onSuccess = { houseEstimate ->
                publishEstimate(houseEstimate.estimateData, houseData)
            },
            onFailure = { error ->
                Logger.log(Log.WARN, tag, error)
                errorSource.value = UiState.Loading
            }
        )
    }

    /**
     * 重新取得估價資訊
     */
    fun refresh() {
        Logger.log(Log.DEBUG, tag, "refresh")
        // Reuses the id stored by the last logged-in fetch. buildingId is non-null, so the null
        // branch of fetchBuildEstimate is never taken from here.
        fetchBuildEstimate(buildingId)
    }

    /**
     * 發送估價資訊
     */
    fun publishEstimate(item: ResponseBuilding.EstimateData?, buildInfo : HouseData) {
        item?.let { data ->
            val offScale = data.estimatedPrice?.toDouble()?.minus(buildInfo.totalPrice) ?: 0.0
            // A negative difference is shown by its magnitude with the loss prefix, so -35.0
            // becomes 賠35.0萬.
            val diffPrice = if (offScale < 0) {
                String.format("賠%.1f萬", -1 * offScale)
            } else {
                String.format("賺%.1f萬", offScale)
            }

            _estimateResult.value = EstimateModel(
                price = data.estimatedPrice?.toDouble() ?: 0.0,
                orgPrice = buildInfo.totalPrice.toDouble(),
                earnPrice = offScale,
                isEarn = offScale > 0,
                earnPriceString = diffPrice,
                pingPrice = data.estimatedPingPrice?.toDouble() ?: 0.0,
                priceRate = data.estimatedRateOfReturn?.toDouble() ?: 0.0
            )

            // Guests additionally get the try-to-estimate hint.
            if (!userUseCase.isMemberLoggedIn()) _tryToEstimateHint.value = true

        } ?:run {
            // A null estimate publishes UiState.Idle and leaves estimateResult unchanged.
            errorSource.value = UiState.Idle
        }

    }

    /**
     * 歷史資訊的排序
     */
    fun sortHistory(sortType: SortType) {
        Logger.log(Log.DEBUG, tag, "sortHistory:$sortType")
        // Requesting the current order does nothing, so a repeated tap does not flip the list.
        // Reversing is enough because the cache only ever holds one of the two date orders.
        if (sortOrder != sortType) {
            sortOrder = sortType
            historyItems.reverse()
            fetchHistoryData()
        }
    }

    /**
     * transactionDate is multiplied by 1000 into Date's milliseconds and formatted with
     * Locale.TAIWAN. A null parking type becomes an empty string, and the layout text is built
     * from the room, hall and bathroom counts.
     */
    fun ResponseUserHouseHistory.TransactionItem.toHistoryItem() = HistoryTradeModel(
        recordId = recordId,
        pingPrice = pingPrice,
        totalPrice = totalPrice,
        dateString = SimpleDateFormat("yyyy年MM月dd日", Locale.TAIWAN).format(Date(transactionDate * 1000)),
        address = completedAddress,
        pings = totalPing,
        buildType = buildState,
        houseAge = houseAge,
        parkType = parkingSpaceType ?: "",
        houseFormat = "$roomNum 房 $hallNum 廳 $healthNum 衛",
        floor = floor,
        memo = note,
        isNewData = isNewData()
    )

    /**
     * selector picks both the field and the direction: 0 sorts by year ascending, 1 by avePrice
     * descending and 2 by transactionDate descending, with descending done by swapping a and b.
     * Elements are cast to that selector's type, so a list of the wrong type fails with
     * ClassCastException, and any other selector throws.
     */
    class SelectorComparator<T>(val selector: Int) : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return when (selector) {
                0 -> compareValues(
                    (a as ResponseUserHouseHistory.AnnualPingPrice).year,
                    (b as ResponseUserHouseHistory.AnnualPingPrice).year
                )
                1 -> compareValues(
                    (b as ResponseUserHouseHistory.AnnualPingPrice).avePrice,
                    (a as ResponseUserHouseHistory.AnnualPingPrice).avePrice
                )
                2 -> compareValues(
                    (b as ResponseUserHouseHistory.TransactionItem).transactionDate,
                    (a as ResponseUserHouseHistory.TransactionItem).transactionDate
                )
                else -> throw NullPointerException()
            }

        }
    }
}
