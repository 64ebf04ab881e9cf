package app.realestate.usecase

import app.community.model.CommunityModel
import app.community.model.MapUiState
import app.community.model2.ForumCommunity
import app.data.remote.ResultEndpointInterface
import app.forum.follow.FollowUIModel
import app.realestate.prefs.PreferenceStore
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.model.network.model.PostHouse
import com.privovio.realestate.model.network.model.PostMap
import com.privovio.realestate.model.network.model.PostMapFilter
import com.privovio.realestate.model.network.model.PostQueryUserBuilding
import com.privovio.realestate.model.network.model.PostRadiusFollow
import com.privovio.realestate.model.network.model.PostSaveHouseModel
import com.privovio.realestate.model.network.model.PostSearchById
import com.privovio.realestate.model.network.model.ResponseBuilding
import com.privovio.realestate.model.network.model.ResponseCommunity
import com.privovio.realestate.model.network.model.ResponseEstimateBuilding
import com.privovio.realestate.model.network.model.ResponseGetFollow
import com.privovio.realestate.model.network.model.ResponseMapSimple
import com.privovio.realestate.ui.map.model.MapData
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.filter.model.FilterModel
import app.log.Logger
import android.util.Log

/**
 * Use-case layer between map and house screens and the repository. It converts city, site and road
 * ids into names through cityUseCase before building request bodies, and converts names back into
 * ids when reading a saved building. Map lookups also bump a request counter kept in preferences.
 */
class MapHouseUseCase(
    private val useCase: AppSettings,
    private val localSharedPreferences: PreferenceStore,
    val repository: ResultEndpointInterface,
    private val cityUseCase: CityUseCase
) {
    /**
     * Used as the tag for every debug log line in this class.
     */
    private val logTag = MapHouseUseCase::class.java.simpleName

    /**
     * The zoom level is scaled into the search radius, and the endpoint's items are mapped
     * one-to-one to CommunityModel. A failed Result passes through unchanged.
     */
    suspend fun getCommunity(latLng: LatLng, zoomLevel: Int): Result<List<CommunityModel>> {
        triggerApiCount()
        // The cast truncates toward zero: zoom 15 gives 37.5, which becomes radius 37.
        val newZoomLevel = (zoomLevel * 2.5).toInt()
        val apiResult = repository.searchApartmentsByRadius(
            PostMap(
                radius = newZoomLevel,
                lat = latLng.latitude,
                lng = latLng.longitude
            )
        )
        return apiResult.map { response ->
            response.data.map {
                CommunityModel(
                    mPosition = LatLng(it.lat, it.lng),
                    communityName = it.title,
                    sourceUrl = it.sourceUrl,
                    price = it.avgPrice,
                    source = it.source,
                    id = it.id
                )
            }
        }
    }

    /**
     * Saves changes to an existing house. It resolves the three location ids to names, then sends
     * a body that carries houseData.buildingsId so the endpoint can target that record.
     */
    suspend fun updateMyHouse(houseData: HouseData): Result<ResponseBuilding> {
        Logger.log(Log.DEBUG, logTag, "updateMyHouse:$houseData")
        // Each lookup reads .name straight off the returned model, so every id must resolve to an
        // entry.
        val countyName = cityUseCase.getCityById(id = houseData.cityId).name
        val districtName = cityUseCase.getSiteById(id = houseData.siteId).name
        val roadName = cityUseCase.getRoadById(id = houseData.roadId).name
        val postBody = PostSaveHouseModel(
            PostSaveHouseModel.UserBuilding(
                houseData.buildingsId,
                houseData.totalPing,
                houseData.totalPrice.toDouble(),
                countyName,
                districtName,
                roadName,
                houseData.address,
                houseData.latitude,
                houseData.longitude,
                houseData.transactionTime(),
                houseData.buildTime(),
                houseData.buildingState,
                houseData.roomNum,
                houseData.hallNum,
                houseData.healthNum,
                houseData.parkingSpaceType,
                houseData.floor,
                houseData.sumFloor,
                houseData.organized
            )
        )
        Logger.log(Log.DEBUG, logTag, postBody)
        return repository.registerUserBuilding(postBody)
    }

    /**
     * Identical body to updateMyHouse except the building id is null, and it goes to
     * registerUserBuildingResult rather than registerUserBuilding.
     */
    suspend fun addMyHouse(houseData: HouseData): Result<ResponseBuilding> {
        Logger.log(Log.DEBUG, logTag, "addMyHouse:$houseData")
        val countyName = cityUseCase.getCityById(id = houseData.cityId).name
        val districtName = cityUseCase.getSiteById(id = houseData.siteId).name
        val roadName = cityUseCase.getRoadById(id = houseData.roadId).name
        val postBody = PostSaveHouseModel(
            PostSaveHouseModel.UserBuilding(
                null,
                houseData.totalPing,
                houseData.totalPrice.toDouble(),
                countyName,
                districtName,
                roadName,
                houseData.address,
                houseData.latitude,
                houseData.longitude,
                houseData.transactionTime(),
                houseData.buildTime(),
                houseData.buildingState,
                houseData.roomNum,
                houseData.hallNum,
                houseData.healthNum,
                houseData.parkingSpaceType,
                houseData.floor,
                houseData.sumFloor,
                houseData.organized
            )
        )
        return repository.registerUserBuildingResult(postBody)
    }

    /**
     * Looks up one saved building by its guid; the guid is sent as buildingsId.
     */
    suspend fun queryMyHouse(guid: String): Result<ResponseBuilding> {
        Logger.log(Log.DEBUG, logTag, "queryMyHouse:$guid")
        return repository.getUserBuildings(PostQueryUserBuilding(buildingsId = guid))
    }

    /**
     * Estimates a house for a guest, with nothing saved. Field order mirrors the save body, but
     * PostHouse takes no building id.
     */
    suspend fun queryGuestHouse(houseData: HouseData): Result<ResponseBuilding.EstimateData> {
        Logger.log(Log.DEBUG, logTag, "queryGuestHouse:$houseData")
        val countyName = cityUseCase.getCityById(id = houseData.cityId).name
        val districtName = cityUseCase.getSiteById(id = houseData.siteId).name
        val roadName = cityUseCase.getRoadById(id = houseData.roadId).name

        val apiBody = PostHouse(
            houseData.totalPing,
            houseData.totalPrice.toDouble(),
            countyName,
            districtName,
            roadName,
            houseData.address,
            houseData.latitude,
            houseData.longitude,
            houseData.transactionTime(),
            houseData.buildTime(),
            houseData.buildingState,
            houseData.roomNum,
            houseData.hallNum,
            houseData.healthNum,
            houseData.parkingSpaceType,
            houseData.floor ?: 0,
            houseData.sumFloor ?: 0,
            houseData.organized
        )
        Logger.log(Log.DEBUG, logTag, "queryGuestHouse2:$apiBody")
        return repository.estimateVisitorBuilding(apiBody)
    }

    /**
     * Fetches estimates for the member's saved buildings; it takes no arguments.
     */
    suspend fun getEstimateUserBuilding(): Result<ResponseEstimateBuilding> {
        Logger.log(Log.DEBUG, logTag, "getEstimateUserBuilding")
        return repository.previewUserBuildingsResult()
    }

    /**
     * Makes no network call. It builds a one-element ResponseEstimateBuilding with an empty
     * message, the same type getEstimateUserBuilding returns, from a guest estimate plus the names
     * resolved for the house's location ids.
     */
    suspend fun estimateDataToEstimateBuilding(
        estimateData: ResponseBuilding.EstimateData,
        houseData: HouseData
    ): ResponseEstimateBuilding {
        val countyName = cityUseCase.getCityById(id = houseData.cityId).name
        val districtName = cityUseCase.getSiteById(id = houseData.siteId).name
        val roadName = cityUseCase.getRoadById(id = houseData.roadId).name
        val building: ResponseEstimateBuilding.EstimateBuilding =
            ResponseEstimateBuilding.EstimateBuilding(
                county = countyName,
                district = districtName,
                road = roadName,
                address = houseData.address,
                transactionDate = houseData.transactionTime(),
                estimateData = estimateData
            )
        return ResponseEstimateBuilding(listOf(building), message = "")
    }

    /**
     * Reverse of the save path: the names returned by the server are turned back into ids. Each
     * step needs the id from the step before, so county, then district, then road must run in this
     * order.
     */
    suspend fun translateBuildingDataToHouseData(
        guid: String,
        query: ResponseBuilding.BuildingData
    ): HouseData {
        val countyModel = withContext(Dispatchers.IO) {
            // If a lookup returns null, the !! throws and the whole call fails. County, district
            // and road names must therefore match known entries.
            GetCityByNameSuspend(cityUseCase, query.county)()!!
        }

        val districtModel = withContext(Dispatchers.IO) {
            // The district is looked up by name within the county found above, so the same
            // district name in another county cannot be picked.
            SiteByNameAndCityIdSuspend(cityUseCase, query.district, cityId = countyModel.id)()!!
        }

        val roadModel = withContext(Dispatchers.IO) {
            RoadByNameAndSiteIdSuspend(cityUseCase, query.road, siteId = districtModel.id)()!!
        }

        // The server dates are multiplied by 1000, so they are treated as seconds since the epoch
        // and turned into milliseconds. They are then formatted as a two-digit month, a slash and
        // a four-digit year. A null date stays null.
        val tradeDate =
            if (null != query.transactionDate)
                SimpleDateFormat("MM/yyyy", Locale.TAIWAN)
                    .format(Date(query.transactionDate * 1000))
            else
                null

        val buildDate =
            if (null != query.buildDate)
                SimpleDateFormat("MM/yyyy", Locale.TAIWAN)
                    .format(Date(query.buildDate * 1000))
            else
                null

        // totalPrice is narrowed with toInt, so any fractional part is dropped. The guid passed in
        // becomes buildingsId, which updateMyHouse later sends back.
        val houseData = HouseData(
            totalPing = query.totalPing.toDouble(),
            totalPrice = query.totalPrice.toInt(),
            cityId = countyModel.id,
            siteId = districtModel.id,
            roadId = roadModel.id,
            address = query.address,
            transactionDate = tradeDate,
            buildDate = buildDate,
            buildingState = query.buildingState,
            roomNum = query.roomNum,
            hallNum = query.hallNum,
            healthNum = query.healthNum,
            parkingSpaceType = query.parkingSpaceType,
            organized = query.organized,
            sumFloor = query.sumFloor,
            floor = query.floor,
            buildingsId = guid,
            latitude = query.lat,
            longitude = query.lng
        )

        Logger.log(Log.DEBUG, logTag, houseData)

        return houseData
    }

    /**
     * Counts the request, then asks for filtered map data around the point.
     */
    suspend fun getMapFilterInfo(
        latitude: Double,
        longitude: Double,
        zoom: Double,
        filterModel: FilterModel
    ): Result<ResponseMapSimple> {
        triggerApiCount()
        Logger.log(
            Log.DEBUG,
            logTag,
            "getMapFilterInfo: $latitude, $longitude, $zoom, $filterModel"
        )
        // The zoom is truncated and sent as the radius without the 2.5 scaling used in
        // getCommunity; 14.8 becomes 14.
        return repository.getFilteredSimple(buildMapFilter(latitude, longitude, zoom.toInt(), filterModel))
    }

    /**
     * Registers a circle on the map as a followed area. It reuses buildMapFilter so the saved
     * options match what the map search sends. The endpoint may return a null item.
     */
    suspend fun addRadiusFollow(
        data: MapData,
        filterModel: FilterModel
    ): Result<ResponseGetFollow.RadiusItem?> {
        val radius = data.circleMeters
        // The circle size in metres goes in where buildMapFilter expects a zoom level and ends up
        // as the radius; 1500.7 metres becomes 1500.
        val postFilterModel = buildMapFilter(
            lat = data.latLng.latitude,
            lng = data.latLng.longitude,
            zoomLevel = radius.toInt(),
            filterModel
        )

        // Only the five filter options are copied; the centre and radius go into PostRadiusFollow
        // separately.
        val options = ResponseGetFollow.RadiusItem.Details.FilterOptions(
            buildStateOptions = postFilterModel.buildStateOptions,
            houseAgeOption = postFilterModel.houseAgeOption,
            floorOption = postFilterModel.floorOption,
            parkingSpaceOption = postFilterModel.parkingSpaceOption,
            specialTransOption = postFilterModel.specialTransOption
        )

        return repository.addRadiusFollow(
            PostRadiusFollow(
                lat = postFilterModel.lat,
                lng = postFilterModel.lng,
                radius = postFilterModel.radius,
                mapSearchFilterOptions = options
            )
        )
    }

    /**
     * Either way, the single id is wrapped in a one-element list.
     */
    suspend fun getCommunityById(id: String): Result<ResponseCommunity> {
        // Whether a member is logged in decides which search endpoint handles the same id list.
        if (!useCase.isMemberLoggedIn())
            return repository.searchApartmentsByIds(
                PostSearchById(
                    listOf(id)
                )
            )
        else
            return repository.searchUserApartmentsByIds(
                PostSearchById(
                    listOf(id)
                )
            )

    }

    /**
     * Keeps only each forum hit's itemId and title; a failed Result passes through.
     */
    suspend fun searchCommunityForum(keyword: String): Result<List<ForumCommunity>> {
        return repository.searchForum(keyword).map { response ->
            response.data.map {
                ForumCommunity(it.itemId, it.title)
            }
        }
    }

    /**
     * Shared by getMapFilterInfo and addRadiusFollow. zoomLevel is copied straight into radius
     * with no conversion.
     */
    fun buildMapFilter(
        lat: Double,
        lng: Double,
        zoomLevel: Int,
        filterModel: FilterModel
    ): PostMapFilter {
        fun getBuildAge(age: Int?): Int? {
            return if (age == null) {
                null
            } else {
                age
            }
        }

        // A missing build state becomes null rather than an empty list. Otherwise the list holds
        // exactly one state value.
        fun getStates(filterModel: FilterModel): ArrayList<Int>? {
            return if (filterModel.buildState == null) {
                null
            } else {
                arrayListOf(filterModel.buildState.value)
            }
        }

        return PostMapFilter(
            lat = lat,
            lng = lng,
            radius = zoomLevel,
            buildStateOptions = getStates(filterModel),
            houseAgeOption = getBuildAge(filterModel.buildAge?.value),
            floorOption = filterModel.buildFloor.value,
            parkingSpaceOption = filterModel.parkSpace.value,
            specialTransOption = filterModel.specialTrans.value
        )
    }

    /**
     * Counts map API requests in preferences. getCommunity and getMapFilterInfo call it before
     * each request.
     */
    fun triggerApiCount() {
        Logger.log(Log.DEBUG, logTag, "triggerApiCount")
        // The default of -1 plus one means the first call ever stores 0, then 1, 2 and so on.
        // Reading and writing are not atomic, so two calls running at the same time can store the
        // same count.
        val apiCount = localSharedPreferences.preferences.getInt("api_request_count", -1) + 1
        val editor = localSharedPreferences.preferences.edit()
        editor.putInt("api_request_count", apiCount)
        // apply() queues the write in the background and does not report failure.
        editor.apply()
    }

    /**
     * Merges followed radius areas and followed apartments into one list sorted by creation time.
     * Prices from the server are divided by 10000.0, so 250000 becomes 25.0.
     */
    suspend fun getFollowList(): Result<List<FollowUIModel>> {
        // Filled inside the map lambda, which runs only on success; on failure the error is
        // returned and the list stays empty.
        val uiList = arrayListOf<FollowUIModel>()
        val followApiResult = repository.getFollows()

        return followApiResult.map {

            // Radius follows start in the Loading state, and are marked new only when newStatus is
            // exactly 1. If the county or district is null, the address falls back to a fixed
            // message.
            it.attentionRadiusItemList.forEach { data ->
                uiList.add(
                    FollowUIModel(
                        id = data.id,
                        nickname = data.meta.alias,
                        discrepancy = data.details.pricingInfo.discrepancy / 10000.0,
                        pingPriceAverage = data.details.pricingInfo.pingPriceAverage / 10000.0,
                        address = if (data.details.county != null && data.details.district != null)
                            data.details.county + data.details.district
                        else
                            "地址無法顯示，點我看位置",
                        lat = data.details.lat,
                        lng = data.details.lng,
                        type = MapUiState.Loading,
                        isNew = data.meta.newStatus == 1,
                        isEdit = false,
                        radius = data.details.radius,
                        createdTime = data.meta.createdTime,
                        apartmentId = null
                    )
                )
            }

            // Apartment follows have no discrepancy or radius, so both are set to 0. They are
            // never marked new and start Idle; concatenating the address assumes county, district
            // and road are present.
            it.attentionApartmentItemList.forEach { data ->
                uiList.add(
                    FollowUIModel(
                        id = data.id,
                        nickname = data.meta.alias,
                        discrepancy = 0.0,
                        pingPriceAverage = data.details.pingPriceAverage / 10000.0,
                        address = data.details.county + data.details.district + data.details.road,
                        lat = data.details.lat,
                        lng = data.details.lng,
                        type = MapUiState.Idle,
                        isNew = false,
                        isEdit = false,
                        radius = 0,
                        createdTime = data.meta.createdTime,
                        apartmentId = data.details.apartmentId
                    )
                )
            }

            //按照建立時間排序
            if (uiList.size > 1) {
                // sortWith is stable, so entries with equal times keep radius items ahead of
                // apartment items.
                uiList.sortWith(HouseNameComparator())
            }

            return@map uiList
        }
    }

    /**
     * Sorts by createdTime in ascending order, oldest first. The casts throw if it is used with
     * anything other than FollowUIModel.
     */
    internal class HouseNameComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int =
            compareValues((first as FollowUIModel).createdTime, (second as FollowUIModel).createdTime)
    }
}
