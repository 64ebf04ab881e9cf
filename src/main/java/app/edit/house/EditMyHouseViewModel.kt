/*
 * Keeps the house being added or edited in a HouseData value and reports each step to the screen
 * through LiveData pairs, where the mutable half is written here and the read-only half is
 * observed. The setters and applyEditUiModel replace houseData with copies, so they must run
 * before saveHouse to be included. saveHouse builds an address from the city, site and road names,
 * geocodes it, and then either stores the house locally or sends an add or update request when a
 * member is logged in. The loading flag is set while that coroutine runs and cleared on each exit
 * path.
 */
package app.edit.house

import android.app.Application
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.Logger
import app.map.MapUtil
import app.realestate.usecase.AppSettings
import app.realestate.usecase.CityUseCase
import app.realestate.usecase.MapHouseUseCase
import app.tracking.AnalyticsTracker
import app.tracking.event.estate.EstateAddSuccessEvent
import com.privovio.realestate.R
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.model.network.model.ResponseBuilding
import com.privovio.realestate.model.persistence.db.CityEntity
import com.privovio.realestate.model.persistence.db.RoadEntity
import com.privovio.realestate.model.persistence.db.SiteEntity
import kotlinx.coroutines.launch

class EditMyHouseViewModel(
    val context: Application,
    val cityUseCase: CityUseCase,
    val userUseCase: AppSettings,
    val mapHouseUseCase: MapHouseUseCase
) : AndroidViewModel(context) {

    private val logTag = this::class.java.simpleName

    val mutableCities = MutableLiveData<List<CityEntity>>()
    val cities: LiveData<List<CityEntity>> = mutableCities

    val mutableSites = MutableLiveData<List<SiteEntity>>()
    val sites: LiveData<List<SiteEntity>> = mutableSites

    val mutableRoads = MutableLiveData<List<RoadEntity>>()
    val roads: LiveData<List<RoadEntity>> = mutableRoads

    /**
     * First is the isEdit flag of the save that produced it; second is the HouseData as saved.
     */
    val mutableHouseResult = MutableLiveData<Pair<Boolean, HouseData>>()
    val houseResult: LiveData<Pair<Boolean, HouseData>> = mutableHouseResult

    val mutableEditUiModel = MutableLiveData<EditUiModel>()
    val editUiModel: LiveData<EditUiModel> = mutableEditUiModel

    val mutableSaveResult = MutableLiveData<Pair<Boolean, String>>()
    val saveResult: LiveData<Pair<Boolean, String>> = mutableSaveResult

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    val mutableNotificationTip = MutableLiveData<Boolean>()
    val notificationTip: LiveData<Boolean> = mutableNotificationTip

    /**
     * Always replaced with a copy, never changed in place, so an emitted value is not altered by
     * later edits.
     */
    var houseData: HouseData = HouseData()

    var uiModel = EditUiModel()

    /**
     * True only for a new house, with the preference unset or true, and notifications off. For
     * example, isEdit=false, no stored preference and notifications disabled gives true;
     * isEdit=true gives false whatever the rest.
     */
    private fun checkNotificationTip(isEdit: Boolean) {
        val isNeedTip =
            isEdit.not() && userUseCase.localPrefs.preferences.getBoolean("is_notification_tip", true) &&
                NotificationManagerCompat.from(context).areNotificationsEnabled()
                    .not()
        mutableNotificationTip.value = isNeedTip
    }

    /**
     * Invalid data only logs; nothing is posted to observers, including the loading flag.
     */
    fun saveHouse(isEdit: Boolean) {
        Logger.log(Log.DEBUG, logTag, "onSaveHouseClick:$isEdit")
        if (houseData.isValid) {
            viewModelScope.launch {
                mutableLoading.value = true

                Logger.log(Log.DEBUG, logTag, houseData)

                // 取得名稱字串
                val cityName =
                    cityUseCase.getCityById(houseData.cityId).name
                val siteName =
                    cityUseCase.getSiteById(houseData.siteId).name
                val roadName =
                    cityUseCase.getRoadById(houseData.roadId).name
                // Names and the detail address are joined with no separators; the geocoder
                // receives that single string.
                val address = houseData.let {
                    "${cityName}${siteName}${roadName}${houseData.address}"
                }
                val locationLatLng =
                    MapUtil.getLocationFromAddress2(address, context)

                // Without coordinates the save stops here: an error is shown and houseData keeps
                // its previous coordinates.
                if (locationLatLng == null) {
                    mutableErrorMessage.value = context.getString(R.string.error_update_msg)
                    mutableLoading.value = false
                    return@launch
                }

                // Coordinates are copied in before either branch, so both the local and the remote
                // save carry them.
                this@EditMyHouseViewModel.houseData = houseData.copy(
                    latitude = locationLatLng.latitude,
                    longitude = locationLatLng.longitude
                )

                // Without a member logged in, the house is only saved locally and no add or update
                // request is sent.
                if (userUseCase.isMemberLoggedIn().not()) {
                    userUseCase.saveHouseData(this@EditMyHouseViewModel.houseData)
                    AnalyticsTracker.instance.trackEstateQuestion(this@EditMyHouseViewModel.houseData)
                    // 統計追蹤
                    if (isEdit.not()) AnalyticsTracker.instance.track(EstateAddSuccessEvent())

                    // Posted before loading is cleared and before the tip check, so observers see
                    // the result first.
                    mutableHouseResult.value =
                        isEdit to this@EditMyHouseViewModel.houseData

                    mutableLoading.value = false
                    checkNotificationTip(isEdit)

                    // exit
                    return@launch
                }

                // addMyHouse
                val addMyHouseResult: Result<ResponseBuilding> = if (isEdit.not()) {
                    // New houses go to addMyHouse and edits to updateMyHouse; both return a Result
                    // that is unpacked below.
                    mapHouseUseCase.addMyHouse(houseData = this@EditMyHouseViewModel.houseData)
                } else {
                    mapHouseUseCase.updateMyHouse(houseData = this@EditMyHouseViewModel.houseData)
                }

                // check result
                val addHouseError = addMyHouseResult.exceptionOrNull()

                // A failed request is only logged and loading cleared; no error message or house
                // result is posted.
                if (addHouseError != null) {
                    // onFailure
                    Logger.log(Log.WARN, logTag, addHouseError)
                    mutableLoading.value = false
                } else {
                    // onSucess
                    addMyHouseResult.getOrThrow()
                        .also { responseBuilding: ResponseBuilding ->
                            Logger.log(Log.DEBUG, logTag, responseBuilding)
                            // A delivered response with a non-zero code is still a failure and is
                            // shown as the update error.
                            if (responseBuilding.code != 0) {
                                // onAPIErrorCode
                                mutableErrorMessage.value =
                                    context.getString(R.string.error_update_msg)
                                mutableLoading.value = false
                            } else {
                                // 更新 buildingId
                                this@EditMyHouseViewModel.houseData =
                                    this@EditMyHouseViewModel.houseData.copy(
                                        buildingsId = responseBuilding.buildingsData
                                            ?.buildingsId
                                    )

                                // buildingsId is merged first, so observers and the local copy
                                // both get the server id; it becomes null if the response has no
                                // buildingsData.
                                mutableHouseResult.value =
                                    isEdit to this@EditMyHouseViewModel.houseData
                                userUseCase.saveHouseData(this@EditMyHouseViewModel.houseData)
                                checkNotificationTip(isEdit)
                                AnalyticsTracker.instance.trackEstateQuestion(this@EditMyHouseViewModel.houseData)
                                // 統計追蹤
                                if (isEdit.not()) AnalyticsTracker.instance.track(EstateAddSuccessEvent())
                                mutableLoading.value = false
                            }
                        }
                }
            }
        } else {
            Logger.log(Log.DEBUG, logTag, "houseData is empty.")
        }
    }

    /**
     * For example, a build-type choice of 2 and an org choice of 0 store buildingState 3 and
     * organized 1, while a park-type choice of 2 stores 2.
     */
    fun applyEditUiModel(editUiModel: EditUiModel) {
        with(editUiModel) {
            // Dialog choices are offset by one for buildType and orgType (choice 0 is stored as
            // 1), while parkType is stored as chosen. A null choice keeps the current value for
            // these three fields; the city, site and road ids are set by the pickers' confirms.
            houseData = houseData.copy(
                buildingState = buildTypeDialogSingleChoice?.plus(
                    other = 1
                ) ?: houseData.buildingState,
                parkingSpaceType = parkTypeDialogSingleChoice ?: houseData.parkingSpaceType,
                organized = orgDialogSingleChoice?.plus(
                    other = 1
                ) ?: houseData.organized,
            )
            Logger.log(Log.DEBUG, logTag, "setEditHouseData:$houseData")
        }
    }

    /**
     * Each of these list loaders builds a helper around this view model and runs it in the
     * caller's coroutine.
     */
    suspend fun getCityList() = GetCityCoroutine(this).execute()

    suspend fun getSiteList() = GetSiteCoroutine(this).execute()

    suspend fun getRoadList() = GetRoadCoroutine(this).execute()

    /**
     * The given HouseData is handed to the helper along with this view model, not assigned here.
     */
    suspend fun loadHouse(houseData: HouseData) = ArgumentToUiModelJob(this, houseData).argumentDataToUiModel()

    fun deleteHouseData() {
        // Runs in viewModelScope, so the delete is cancelled if the view model is cleared first.
        viewModelScope.launch { DeleteHouseDataCoroutine(this@EditMyHouseViewModel).execute() }
    }

    /**
     * Only roadId changes; the other fields, the city id included, keep their current values.
     */
    fun setRoadId(roadId: Int) {
        houseData = houseData.copy(
            roadId = roadId
        )
    }

    /**
     * Only siteId changes; a road id chosen for an earlier site stays until setRoadId is called
     * again.
     */
    fun setSiteId(siteId: Int) {
        houseData = houseData.copy(
            siteId = siteId
        )
    }
}
