/*
 * Loads the estimate list in viewModelScope and publishes four things as LiveData: the list, the
 * login state, a loading flag and one-shot error text. A member's list comes from
 * getEstimateUserBuilding. A guest's list comes from querying the saved house and converting that
 * estimate into buildings, and a guest with no saved house gets an empty list.
 */
package app.estimate.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import com.privovio.realestate.R
import com.privovio.realestate.model.network.model.ResponseEstimateBuilding
import kotlinx.coroutines.launch

/**
 * The estimate page's list: a member's buildings from the server, a guest's saved house estimated
 * by the visitor endpoint.
 */
class EstimateListViewModel(
    application: Application,
    private val userUseCase: AppSettings,
    private val mapHouseUseCase: MapHouseUseCase
) : AndroidViewModel(application) {

    private val buildingsData = MutableLiveData<List<ResponseEstimateBuilding.EstimateBuilding>>()
    val buildings: LiveData<List<ResponseEstimateBuilding.EstimateBuilding>> = buildingsData

    /** True while the list is empty. */
    val loggedInState = MutableLiveData<Boolean>()

    private val loginData = MutableLiveData<Boolean>()
    val isLogin: LiveData<Boolean> = loginData

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    private val errorEvent = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = errorEvent

    fun fetchBuildings() {
        viewModelScope.launch {
            loadingData.value = true
            val login = userUseCase.isMemberLoggedIn()
            // The login state is published before the fetch, so the page knows which mode it is in
            // even when the fetch then fails.
            loginData.value = login
            val result = if (login) {
                mapHouseUseCase.getEstimateUserBuilding().map { it.data }
            } else {
                // Having no saved house counts as success with an empty list, so the page shows
                // its empty state rather than the network error.
                userUseCase.getMyHouse()?.let { house ->
                    mapHouseUseCase.queryGuestHouse(house)
                        .map { mapHouseUseCase.estimateDataToEstimateBuilding(it, house).data }
                } ?: Result.success(emptyList())
            }
            result.onSuccess {
                buildingsData.value = it
                loggedInState.value = it.isEmpty()
            }.onFailure {
                // On failure, the previous list and loggedInState stay as they were, and the
                // SingleLiveEvent delivers the message only once.
                errorEvent.value = getApplication<Application>().getString(R.string.network_error)
            }
            loadingData.value = false
        }
    }
}
