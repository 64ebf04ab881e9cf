/*
 * Holds the search screen's state and loads its lists: fetchMyHouse sets history, recent forum
 * threads and then the user's buildings on one buildings LiveData, alongside loading and empty
 * flags. The Places SDK is initialised in init so the place listeners can be used. The helper
 * classes in this package read and write this view model's public fields, so loginHouseData,
 * buildingsMutable and emptyMutable are shared between them and the private loaders here.
 */
package app.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.model.network.model.ResponseBuilding
import com.privovio.realestate.model.network.model.ResponseEstimateBuilding
import com.privovio.realestate.ui.map.model.MapData
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import app.community.model2.SearchBuildingModel
import app.realestate.usecase.AppSettings
import app.realestate.usecase.CityUseCase
import app.realestate.usecase.ForumUseCase
import app.realestate.usecase.MapHouseUseCase
import app.realestate.usecase.SearchHistoryStore
import app.search.history.SearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class SearchViewModel(
    val context: Application,
    val searchHistoryUseCase: SearchHistoryStore,
    val userUseCase: AppSettings,
    val cityUseCase: CityUseCase,
    val mapHouseUseCase: MapHouseUseCase,
    val forumUseCase: ForumUseCase
) : AndroidViewModel(context) {

    /**
     * Tag used for all log lines from this view model and from the helpers that receive it.
     */
    val logTag = javaClass.simpleName

    /**
     * Used to group autocomplete requests.
     */
    val sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    val emptyMutable = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = emptyMutable

    val buildingsMutable = MutableLiveData<SearchResult>()
    val buildings: LiveData<SearchResult> = buildingsMutable

    /**
     * Set only when init performs the Places initialisation; otherwise it stays null, unlike
     * sessionToken, which always holds a token.
     */
    var placesSessionToken: AutocompleteSessionToken? = null

    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapData: MapData

    /**
     * Last house read from settings by a loader; null when the settings hold none.
     */
    var loginHouseData: HouseData? = null

    init {
        // Places initialisation is process-wide, so it is skipped when it has already been done.
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getString(R.string.google_maps_key))
            placesSessionToken = AutocompleteSessionToken.newInstance()
        }
    }

    /**
     * Maps one to one in source order and marks every entry RegularBuildingItemType; empty data
     * gives an empty list.
     */
    fun convertToItems(building: ResponseEstimateBuilding): List<SearchBuildingModel> {
        val list = mutableListOf<SearchBuildingModel>()
        building.data.forEach {
            val searchBuilding = SearchBuildingModel(
                buildingId = it.buildingsId,
                county = it.county,
                district = it.district,
                road = it.road,
                address = it.address,
                type = SearchBuildingModel.BuildingType.RegularBuildingItemType
            )
            list.add(searchBuilding)
        }
        return list
    }

    /**
     * Starts one coroutine in viewModelScope, so the loads stop when the view model is cleared.
     */
    fun fetchMyHouse() {
        Logger.d(tag = logTag, msg = "fetchMyHouse")

        viewModelScope.launch {
            // Results are set in order: history, recent forum, then my buildings. Each is a
            // separate SearchResult on the same LiveData, so each is set on the main thread
            // (postValue keeps only the latest of quick posts).
            val history = searchHistoryUseCase.getSearchHistory(Dispatchers.IO)
            buildingsMutable.value = SearchResult.SearchHistoryResult(data = history.toList())

            val forum = forumUseCase.getSearchCommunityHistory(Dispatchers.IO)
            buildingsMutable.value = SearchResult.RecentCommunityForumResult(data = forum)

            // A logged-in member's buildings are fetched; otherwise the house comes from the saved
            // settings.
            if (userUseCase.isMemberLoggedIn()) {
                getLoginBuilding()
            } else {
                getGuestBuilding()
            }
        }

    }

    /**
     * Guest path: turns the house saved in settings into building items; a null house sets empty
     * to true and posts no buildings.
     */
    private suspend fun getGuestBuilding() {
        val profileInit = userUseCase.getMyHouse()
        loginHouseData = profileInit
        if (profileInit == null) {
            Logger.w(tag = logTag, msg = "Login building is empty")
            emptyMutable.postValue(true)
            return
        }

        val houseData = profileInit

        val buildingData = ResponseBuilding.EstimateData()
        val building =
            mapHouseUseCase.estimateDataToEstimateBuilding(
                buildingData, houseData
            )
        val itemsBuilding = convertToItems(building)
        buildingsMutable.postValue(SearchResult.MyBuildingResult(data = itemsBuilding))
        emptyMutable.postValue(false)
    }

    /**
     * 有登入的情況
     */
    private suspend fun getLoginBuilding() {
        // Logged-in path: a null result and an empty building list both set empty to true, and
        // neither posts a MyBuildingResult, so the buildings LiveData keeps the forum result set
        // just before.
        val loginData = mapHouseUseCase.getEstimateUserBuilding()
        val loginBuilding = loginData.getOrNull()
        if (loginBuilding != null) {
            if (loginBuilding.data.isNotEmpty()) {
                // The copy leaves the response as it was and orders its buildings by id, highest
                // first.
                val copy =
                    loginBuilding.copy(data = loginBuilding.data.sortedWith(BuildingIdComparator()))
                val itemsBuilding = convertToItems(copy)
                buildingsMutable.postValue(SearchResult.MyBuildingResult(data = itemsBuilding))
                emptyMutable.postValue(false) // 表示清單有資料
            } else {
                emptyMutable.postValue(true) // 表示list是空的
            }
        } else {
            Logger.w(tag = logTag, msg = "Login building is empty")
            emptyMutable.postValue(true)
        }
    }

    /**
     * Orders buildings by descending buildingsId because compareValues gets the arguments swapped,
     * so ids 3, 7, 5 sort to 7, 5, 3.
     */
    class BuildingIdComparator : Comparator<ResponseEstimateBuilding.EstimateBuilding> {
        override fun compare(
            o1: ResponseEstimateBuilding.EstimateBuilding,
            o2: ResponseEstimateBuilding.EstimateBuilding
        ): Int {
            return compareValues(o2.buildingsId, o1.buildingsId)
        }
    }
}
