/*
 * Holds the state of a house edit form and runs its async steps. The form's values build up in
 * houseData through setters that replace it with copies. The fetch and confirm calls hand this
 * view model to helper classes, which read and write its public fields and events directly.
 * Mutable event fields pair with read-only LiveData views for the UI. The confirm step reads the
 * city, site and road ids set earlier, so those pickers must run before it.
 */
package app.house.edit

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.edit.house.EditUiModel
import app.filter.option.FilterChoice
import app.filter.option.FilterSort
import app.livedata.SingleLiveEvent
import app.log.LogUtil
import app.realestate.usecase.AppSettings
import app.realestate.usecase.CityUseCase
import app.realestate.usecase.MapHouseUseCase
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.model.persistence.db.CityEntity
import com.privovio.realestate.model.persistence.db.RoadEntity
import com.privovio.realestate.model.persistence.db.SiteEntity

class HouseEditViewModel(
    val context: Application,
    val cityUseCase: CityUseCase,
    val userUseCase : AppSettings,
    val mapHouseUseCase: MapHouseUseCase
) : AndroidViewModel(context) {
    /**
     * Used as the log tag by this class and by ConfirmClickCoroutine.
     */
    @JvmField
    val tag = HouseEditViewModel::class.java.simpleName
    /**
     * Kept mutable for writers and exposed read-only through editResult, the same pairing every
     * event below uses.
     */
    @JvmField
    val _editResultEvent: SingleLiveEvent<FilterChoice> = SingleLiveEvent()
    val editResult: LiveData<FilterChoice>
        get() = _editResultEvent

    @JvmField
    val _messageEvent: SingleLiveEvent<FilterSort> = SingleLiveEvent()
    val message: LiveData<FilterSort>
        get() = _messageEvent
    /**
     * The three list holders are filled by the city, site and road fetch helpers.
     */
    val cityList: MutableLiveData<List<CityEntity>> = MutableLiveData()
    val cities: LiveData<List<CityEntity>>
        get() = cityList
    val siteList: MutableLiveData<List<SiteEntity>> = MutableLiveData()
    val sites: LiveData<List<SiteEntity>>
        get() = siteList
    val roadList: MutableLiveData<List<RoadEntity>> = MutableLiveData()
    val roads: LiveData<List<RoadEntity>>
        get() = roadList
    /**
     * Carries the building id after a successful server save, or an empty string after a
     * local-only save. Observers treat either value as the end of the confirm.
     */
    val networkErrorEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val networkError: LiveData<String>
        get() = networkErrorEvent
    val toastEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val toast: LiveData<String>
        get() = toastEvent

    /**
     * ConfirmClickCoroutine sets this true when it starts and false on each path out of it.
     */
    val loadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val loading : LiveData<Boolean>
    get() = loadingEvent

    /**
     * Never changed in place. Each setter and helper assigns a new copy, so the latest assignment
     * wins. ConfirmClickCoroutine reads its ids and address, and writes back the coordinates and
     * buildingsId.
     */
    @JvmField
    var houseData: HouseData = HouseData()
    var editUiModel: EditUiModel = EditUiModel()

    fun applyEditUiModel(editUiModel: EditUiModel) {
        // Build type and org choices are stored one higher than the dialog index, so choice 0
        // becomes 1. The park choice is stored as is. A null choice keeps the current value for
        // these three fields; the city, site and road ids are set by the pickers' confirms.
        houseData = houseData.copy(
            buildingState = editUiModel.buildTypeDialogSingleChoice?.plus(1)
                ?: houseData.buildingState,
            parkingSpaceType = editUiModel.parkTypeDialogSingleChoice
                ?: houseData.parkingSpaceType,
            organized = editUiModel.orgDialogSingleChoice?.plus(1)
                ?: houseData.organized
        )
        LogUtil.log(Log.DEBUG, tag, "setEditHouseData:$houseData")
    }

    /**
     * Sets only the area and price. Every other field keeps its current value.
     */
    fun setFirstStepInput(ping: Double, price: Int) {
        houseData = houseData.copy(totalPing = ping, totalPrice = price)
    }

    /**
     * Each call launches a fresh helper in viewModelScope, so the work is cancelled when the view
     * model is cleared. The same holds for the calls below.
     */
    fun fetchCities() = viewModelScope.launch { FetchCityCoroutine(this@HouseEditViewModel).fetch() }

    fun fetchSites() = viewModelScope.launch { FetchSiteCoroutine(this@HouseEditViewModel).fetch() }

    fun fetchRoads() = viewModelScope.launch { FetchRoadCoroutine(this@HouseEditViewModel).fetch() }

    /**
     * Returns the launched Job. The coroutine's own scope is passed to the helper.
     */
    fun confirm() = viewModelScope.launch { ConfirmClickCoroutine(this@HouseEditViewModel).onConfirmClick(this) }

    /**
     * The road and site ids set here are later resolved back to names for geocoding on confirm.
     */
    fun setRoadId(value: Int) {
        houseData = houseData.copy(
            roadId = value,
        )
    }

    fun setSiteId(value: Int) {
        houseData = houseData.copy(
            siteId = value,
        )
    }
}
