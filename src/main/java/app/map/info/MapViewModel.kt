/*
 * Holds the map screen's state and loads its data. It keeps the map center and circle in mapData,
 * price results as SearchResult events in uiState, the high and low price markers, the too-far
 * flag and the user's own building pins. The center is set from a share bundle, the device
 * location or user moves through fetchUserLocation or setMapCenter, and those calls pass it on to
 * fetchData. fetchData chooses between a price-average load and a community load by MapUiState,
 * and both loads share one job, so a newer request cancels the older. Member checks in the
 * settings use case decide whether follow actions run or post Finished, and results are published
 * by setting LiveData values, mostly from viewModelScope coroutines.
 */
package app.map.info

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.filter.model.FilterModel
import app.community.model.MapUiState
import app.community.model.MarkerInfo
import com.privovio.realestate.model.network.model.ResponseMapSimple
import app.community.model.SearchResult
import app.livedata.SingleLiveEvent
import app.tracking.AnalyticsTracker
import domain.source.MapPriceChange
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import app.map.MapUtil
import app.map.RelativeTimeFormatter
import com.privovio.realestate.R
import com.privovio.realestate.model.share.ShareBundle
import com.privovio.realestate.ui.map.model.MapData
import com.google.android.gms.maps.model.LatLng
import io.nlopez.smartlocation.SmartLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.map.info.fetchCommunity as fetchCommunityList
import app.log.Logger
import android.util.Log

/**
 * The Application is used both as the AndroidViewModel context and for string resources,
 * permission checks, location and address lookups.
 */
class MapViewModel(
    val context: Application,
    val mapHouseUseCase: MapHouseUseCase,
    val userUseCase: AppSettings,
    @JvmField val utils: RelativeTimeFormatter
) : AndroidViewModel(context) {
    @JvmField val logTag: String = MapViewModel::class.java.simpleName

    /**
     * Current map center, zoom and circle. mapDataLiveData is the same object typed read-only.
     * refresh, setMapCenter and onRadiusFollowClick read its value, so they do little or nothing
     * until it is set.
     */
    @JvmField val mapData = MutableLiveData<MapData>()
    val mapDataLiveData = mapData as LiveData<MapData>

    /**
     * Pins for the user's own buildings, posted by fetchMyHouse; the list can be empty when no
     * address gives a location.
     */
    private val userBuildingLatLngs = SingleLiveEvent<List<LatLng>>()
    val userBuildingLatLngsLiveData = userBuildingLatLngs as LiveData<List<LatLng>>

    /**
     * Last radius given to fetchData or setMapRange, posted even when it is too far to load.
     */
    private val radius = SingleLiveEvent<Double>()
    val radiusLiveData = radius as LiveData<Double>

    /**
     * True when fetchData got a radius over 2500 m and skipped loading; false for every accepted
     * radius.
     */
    private val tooFarEvent = SingleLiveEvent<Boolean>()
    val tooFarLiveData = tooFarEvent as LiveData<Boolean>

    /**
     * Carries load and follow outcomes. A single load can set several values in a row, e.g. Empty,
     * Refreshing, Success and then Ready or Cancelled.
     */
    val uiState = SingleLiveEvent<SearchResult>()
    val uiStateLiveData = uiState as LiveData<SearchResult>

    /**
     * True when the filter used for the average load is not the default one.
     */
    private val nonMemberEvent = SingleLiveEvent<Boolean>()
    val nonMemberLiveData = nonMemberEvent as LiveData<Boolean>

    /**
     * High and low price markers from the last successful average load, or empty when the response
     * code is not 0.
     */
    val markers = MutableLiveData<List<MarkerInfo>>()

    /**
     * When set, a non-leading fetchUserLocation centers the map on this bundle instead of the
     * device location.
     */
    var shareBundle: ShareBundle? = null

    /**
     * 重新整理
     */
    fun refresh(filter: FilterModel? = null, mapUiState: MapUiState? = null) {
        Logger.log(Log.DEBUG, logTag, "refresh")
        // Reloads at the current center and circle, and does nothing while mapData has no center;
        // a null mapUiState makes fetchData load the price average.
        viewModelScope.launch {
            mapData.value?.let { data ->
                data.latLng?.let { center ->
                    fetchData(center, data.circleMeters, mapUiState, filter)
                }
            }
        }
    }

    /**
     * Shared by fetchAverageData and fetchCommunity: each cancels it before starting, so only the
     * latest of the two loads can post results.
     */
    private var dataJob: Job? = null

    private fun fetchAverageData(lat: Double, lng: Double, radiusM: Double, filterModel: FilterModel?) {
        Logger.log(Log.DEBUG, logTag, "fetchAverageData")
        dataJob?.cancel()
        dataJob = viewModelScope.launch {
            // Empty is posted before the request, so any earlier result is replaced while it runs.
            uiState.value = SearchResult.Empty
            // Without a passed filter, the saved map filter is used, and it must not be null here.
            val filter = filterModel ?: userUseCase.getMapFilter()!!
            nonMemberEvent.value = !filter.isDefault()

            mapHouseUseCase.getMapFilterInfo(lat, lng, radiusM, filter)
                .onFailure {
                    Logger.log(Log.WARN, logTag, it)
                    uiState.value = SearchResult.Pending
                }
                .onSuccess {
                    Logger.log(Log.DEBUG, logTag, it)
                    uiState.value = SearchResult.Refreshing
                    uiState.value = SearchResult.Success(it)
                    // Markers are built only for code 0; codes 101 and 102 get no markers and end
                    // in Cancelled or Pending after the Success value.
                    markers.value = if (it.code != 0) emptyList() else listOf(
                        MarkerInfo(LatLng(it.high.lat, it.high.lng), context.getString(R.string.map_marker_info_title_high), recordId = it.high.recordId),
                        MarkerInfo(LatLng(it.low.lat, it.low.lng), context.getString(R.string.map_marker_info_title_low), recordId = it.low.recordId))

                    // Ready follows Success only when the settings use case agrees to show the
                    // rating.
                    if (userUseCase.tryShowRating()) {
                        uiState.value = SearchResult.Ready
                    }

                    // Any other code leaves Success or Ready as the last value.
                    when (it.code) {
                        101 -> {
                            AnalyticsTracker.instance.trackMapPrice(MapPriceChange.NO_THIS_YEAR)
                            uiState.value = SearchResult.Cancelled
                        }
                        102 -> {
                            AnalyticsTracker.instance.trackMapPrice(MapPriceChange.NONE)
                            uiState.value = SearchResult.Pending
                        }
                    }
                }
        }
    }

    fun fetchData(latLng: LatLng, radiusM: Double, mapUiState: MapUiState? = null, filterModel: FilterModel? = null) {
        Logger.log(Log.DEBUG, logTag, "fetchData:$mapUiState")
        // The radius is posted before the check, so a too-far radius still reaches observers.
        radius.value = radiusM
        // Example: 3000.0 m sets the flag and loads nothing; 2500.0 m is not over the limit and
        // loads.
        if (radiusM > 2500.0) {
            tooFarEvent.value = true
        } else {
            tooFarEvent.value = false
            // Loading and a null state load the price average, Idle loads communities, and any
            // other state loads nothing.
            mapUiState?.let {
                when (it) {
                    MapUiState.Loading -> {
                        fetchAverageData(latLng.latitude, latLng.longitude, radiusM, filterModel)
                    }
                    MapUiState.Idle -> {
                        fetchCommunity(latLng.latitude, latLng.longitude, radiusM)
                    }
                    else -> {}
                }
            } ?: fetchAverageData(latLng.latitude, latLng.longitude, radiusM, filterModel)
        }
    }

    /**
     * 處理已估價的我的房子
     */
    fun fetchMyHouse() {
        viewModelScope.launch {
            // Members get pins from their estimated buildings; others get at most one pin, and
            // none when the settings hold no house.
            if (userUseCase.isMemberLoggedIn()) {
                fetchUserBuilding()
            } else {
                // Without a member logged in, the single marker comes from the house in the settings.
                userUseCase.getMyHouse()?.let {
                    val marker = LatLng(it.latitude, it.longitude)
                    userBuildingLatLngs.value = listOf(marker)
                }
            }
        }
    }

    private suspend fun fetchUserBuilding() {
        // A failure is only logged, so the previous pins stay in place.
        mapHouseUseCase.getEstimateUserBuilding()
            .onFailure {
                Logger.log(Log.WARN, logTag, it)
            }
            .onSuccess {
                val data = ArrayList<LatLng>()
                // Addresses are looked up one by one, and those that give no location are dropped,
                // so the list can be shorter than the response or empty.
                for (building in it.data) {
                    MapUtil.getLocationFromAddress2(building.completeAddress(), context)
                        ?.let { location ->
                            data.add(location)
                        }
                }
                userBuildingLatLngs.value = data
            }
    }

    // 用經緯度拿到社區資料
    private fun fetchCommunity(lat: Double, lng: Double, radiusM: Double) {
        Logger.log(Log.DEBUG, logTag, "fetchCommunity")
        dataJob?.cancel()
        // fetchCommunityList is the imported function, not this method, so the shared name does
        // not recurse.
        dataJob = viewModelScope.launch { fetchCommunityList(lat, lng, radiusM) }
    }

    fun fetchUserLocation(leading: Boolean = false, mapUiState: MapUiState? = MapUiState.Loading) {
        Logger.log(Log.DEBUG, logTag, "fetchUserLocation")
        // A share bundle wins unless leading is true; its center and radius are set, but no data
        // is fetched here.
        if (!leading && shareBundle != null) {
            val bundle = shareBundle!!
            mapData.value = MapData(latLng = bundle.latLng, circleMeters = bundle.radius)
        } else {
            // Either location permission is enough. Without both, the map gets a 500 m circle with
            // no center and nothing is fetched.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                Logger.log(Log.DEBUG, logTag, "isCanUseGPS")
                val locationProvider = SmartLocation.with(context).location()
                val lastLocation = locationProvider.lastLocation
                // With no cached location, a single fix is requested, and its result is handled in
                // the callback after this method has returned.
                if (lastLocation == null) {
                    // 沒有最後位置時，取一次定位
                    SmartLocation.with(context).location()
                        .oneFix()
                        .start {
                            val latLng = LatLng(it.latitude, it.longitude)
                            mapData.value = MapData(
                                latLng = latLng,
                                isWithAnimation = true,
                                circleMeters = 500.0
                            )
                            // Only a leading call loads data for the fix; otherwise only the
                            // center moves.
                            if (leading) {
                                fetchData(LatLng(it.latitude, it.longitude), 500.0, mapUiState = mapUiState)
                            }
                        }
                } else {
                    mapData.value = MapData(
                        latLng = LatLng(lastLocation.latitude, lastLocation.longitude),
                        isWithAnimation = mapData.value != null,
                        circleMeters = 500.0
                    )
                    if (leading) {
                        fetchData(LatLng(lastLocation.latitude, lastLocation.longitude), 500.0, mapUiState = mapUiState)
                    }
                }
            } else {
                Logger.log(Log.DEBUG, logTag, "defaultLatLng")
                mapData.value = MapData(circleMeters = 500.0)
            }
        }
    }

    // 追蹤房價走勢
    fun followListClick() {
        Logger.log(Log.DEBUG, logTag, "followListClick")
        // Members load their follow list: an empty list posts Waiting, otherwise Started, and a
        // failure is only logged and posts nothing. Non-members get Finished.
        if (userUseCase.isMemberLoggedIn()) {
            viewModelScope.launch {
                mapHouseUseCase.getFollowList()
                    .onFailure {
                        Logger.log(Log.WARN, logTag, it)
                    }
                    .onSuccess {
                        if (it.isEmpty()) {
                            uiState.value = SearchResult.Waiting
                        } else {
                            uiState.value = SearchResult.Started
                        }
                    }
            }
        } else {
            uiState.value = SearchResult.Finished
        }
    }

    // 與地圖狀態有耦合
    fun onRadiusFollowClick() {
        Logger.log(Log.DEBUG, logTag, "onRadiusFollowClick")
        // Needs a member and an existing mapData, and does nothing when mapData is empty. The
        // follow is added for the whole current MapData with the saved filter.
        if (userUseCase.isMemberLoggedIn()) {
            viewModelScope.launch {
                mapData.value?.let { map ->
                    val filter = userUseCase.getMapFilter()

                    mapHouseUseCase.addRadiusFollow(map, filter)
                        .onFailure {
                            Logger.log(Log.WARN, logTag, it)
                            val errorMessage = context.getString(R.string.network_error)
                            uiState.value = SearchResult.ErrorWithMessage(errorMessage)
                        }
                        .onSuccess {
                            // The alias from the response meta is passed on in the success value.
                            val radiusFollowMetaData = it!!.meta
                            val alias = radiusFollowMetaData.alias
                            uiState.value = SearchResult.RadiusFollowSuccess(alias)
                        }
                }
            }
        } else {
            uiState.value = SearchResult.Finished
        }
    }

    // 設定中心點
    fun setMapCenter(
        latLng: LatLng?,
        zoomLevel: Float?,
        circleMeters: Double = 500.0,
        isWithAnimation: Boolean = false,
        uiState: MapUiState? = null
    ) {
        // In this method, uiState is the MapUiState parameter, not the SearchResult event field.
        Logger.log(Log.DEBUG, logTag, "setMapCenter.")
        // 中心點為空時，return
        if (latLng == null) {
            return
        }

        // 地圖資料
        var nData: MapData? = null

        // nData stays null when mapData has no value; the zoom falls back to 15 when none is
        // given.
        mapData.value?.let {
            nData = it.copy(
                latLng = latLng,
                zoomLevel = zoomLevel ?: 15f,
                circleMeters = circleMeters
            )
        }

        if (isWithAnimation) {
            // The observer then moves the camera where it is: its idle finds no zoom change and no move.
            mapData.value = nData
            // The animated path skips the distance check and always reloads.
            fetchData(latLng, nData!!.circleMeters, uiState)
        } else {
            // Distance is measured from the last accepted center, because smaller moves leave
            // mapData untouched; small drags therefore add up until one crosses the limit.
            mapData.value?.let {
                val location = Location("")
                location.latitude = latLng.latitude
                location.longitude = latLng.longitude
                val location2 = Location("")
                location2.latitude = it.latLng!!.latitude
                location2.longitude = it.latLng!!.longitude

                // The divisor uses the raw zoomLevel, not the 15 default put into nData. Example:
                // zoom 16 gives divisor 20, so an Idle map needs a 500 m move, while a null zoom
                // gives 1 and needs 10000 m. Other states always need 50 m.
                val zoom2 = zoomDivisor(zoomLevel)

                // 移動距離達到限制才更新地圖資料並重新取資料，待機狀態的限制依縮放等級計算
                if (location.distanceTo(location2) >= (if (uiState == MapUiState.Idle) 10000.0f / zoom2 else 50.0f)) {
                    mapData.value = nData
                    fetchData(latLng, nData!!.circleMeters, uiState)
                }
            } ?: run {
                // With no mapData the move is only logged; no map state is created here.
                runCatching {
                    Logger.log(Log.WARN, logTag, "mapData value is null.")
                }
            }
        }
    }

    fun setMapSimple(mapInfo: ResponseMapSimple?) {
        // A null response is ignored; a non-null one is posted as Success without touching markers
        // or checking codes.
        mapInfo?.let { uiState.value = SearchResult.Success(it) }
    }

    fun setMapRange(distance: Double) {
        // Only the radius event is posted; no too-far check or load follows.
        radius.value = distance
    }

    private fun zoomDivisor(zoomLevel: Float?): Float {
        // Adds 4 to the zoom, e.g. 11 gives 15; a null zoom gives 1, which keeps the Idle limit at
        // the full 10000 m.
        return zoomLevel?.plus(4) ?: 1f
    }
}
