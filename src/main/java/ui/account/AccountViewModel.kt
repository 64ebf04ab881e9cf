/*
 * Reconciles the user's house between local settings and the server after login, and reports the
 * outcome through a boolean LiveData. setLoginData asks the profile store to reload, then fetches
 * the user's building ids in a coroutine. With no ids, or no usable building data, the local house
 * goes up through saveHouseToServer. Otherwise a local house is re-sent under the server's
 * building id, and without one the server's house is saved locally. Success paths save through
 * AppSettings and post true; only a failed re-send posts false.
 */
package ui.account

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.session.MemberProfileStore
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.ui.account.modle.UserInfo
import kotlinx.coroutines.launch
import app.log.Logger

class AccountViewModel(
    private val userUseCase: AppSettings,
    private val memberProfileCache: MemberProfileStore,
    private val mapHouseUseCase: MapHouseUseCase
) : ViewModel() {
    /**
     * Only this class writes it; observers read it through loginStateLive.
     */
    private val loginState = MutableLiveData<Boolean>()
    val loginStateLive: LiveData<Boolean> = loginState

    fun setLoginData(info: UserInfo) {
        Logger.log(Log.DEBUG, tag, "setLoginData:$info")
        memberProfileCache.onUpdate(MemberProfileStore.ProfileUpdate.ReloadUpdate)
        Logger.log(Log.DEBUG, tag, "fetchServerHouseAndSave")
        viewModelScope.launch {
            Logger.log(Log.DEBUG, MapHouseUseCase::class.java.simpleName, "queryBuildingId")
            val buildingIdResult = mapHouseUseCase.repository.getUserBuildingIdsResult()
            // A failed building id query ends the coroutine without posting any login state.
            val buildingIdData = buildingIdResult.getOrNull()
                ?: return@launch
            // A null or empty id list means the server holds no house for the user, so the locally
            // stored house, if any, is uploaded instead.
            if (buildingIdData.buildingId.isNullOrEmpty()) {
                Logger.log(Log.DEBUG, tag, "buildingId is empty.")
                userUseCase.getMyHouse()?.let {
                    saveHouseToServer(it)
                }
                return@launch
            }
            // Only the first id is used; first() cannot throw because the empty case returned
            // above, but the element itself may be null, hence the check below.
            val firstBuildingId = buildingIdData.buildingId.first()
            Logger.log(Log.DEBUG, tag, "buildingId:$firstBuildingId")
            firstBuildingId
                ?: return@launch
            val responseBuildingResult = mapHouseUseCase.queryMyHouse(firstBuildingId)
            val responseBuilding = responseBuildingResult.getOrNull()
            // A failed query and a response without buildingsData both leave dbHouseData null and
            // fall back to uploading the local house.
            val dbHouseData = responseBuilding?.buildingsData?.let {
                mapHouseUseCase.translateBuildingDataToHouseData(it.buildingsId, it)
            }
            if (dbHouseData == null) {
                Logger.log(Log.DEBUG, tag, "responseBuilding is empty.")
                userUseCase.getMyHouse()?.let {
                    saveHouseToServer(it)
                }
                return@launch
            }
            // A local house takes precedence over the server copy, whose building id is all that
            // is taken from dbHouseData.
            userUseCase.getMyHouse()?.also {
                Logger.log(Log.DEBUG, tag, "addHouseToServer")
                val currentSetting = it
                // This nested launch lets the outer coroutine log completion and return before the
                // upload has finished.
                viewModelScope.launch {

                    // Upload the local house under the server's building id.
                    val houseWithZip = it.copy(
                        buildingsId = dbHouseData.buildingsId
                    )

                    val addHouseToServer =
                        mapHouseUseCase.addMyHouse(houseWithZip)

                    // A failed upload posts false; on success also yields null, so the Elvis
                    // branch runs and getOrThrow cannot throw there.
                    addHouseToServer.exceptionOrNull()?.also { exception ->
                        Logger.log(Log.WARN, tag, exception)
                        loginState.value = false
                    }
                        ?: addHouseToServer.getOrThrow().let { response ->
                            val buildingsData = response.buildingsData

                            // The saved copy takes its building id from the server response, which
                            // is null when the response carries no buildingsData.
                            currentSetting.copy(
                                buildingsId = buildingsData?.buildingsId
                            ).let { houseData ->
                                userUseCase.saveHouseData(houseData)
                                loginState.value = true
                            }
                        }
                }
                Logger.log(Log.DEBUG, tag, "saveMyHouse complete.")
                return@launch
            }
            // Reached only when there is no local house, so the server's house becomes the stored
            // copy.
            userUseCase.saveHouseData(dbHouseData)
            loginState.value = true
            Logger.log(Log.DEBUG, tag, "saveMyHouse complete.")
        }
    }

    /**
     * Uploads the given house and on success stores it with the building id the server returned;
     * on failure nothing is saved and no state is posted.
     */
    fun saveHouseToServer(it: HouseData) {
        Logger.log(Log.DEBUG, tag, "saveHouseToServer")
        viewModelScope.launch {
            val addHouseToServer =
                mapHouseUseCase.addMyHouse(it)

            addHouseToServer.getOrNull()
                ?.also { response ->
                    val buildingsData = response.buildingsData
                    it.copy(
                        buildingsId = buildingsData?.buildingsId
                    ).let { houseData ->
                        userUseCase.saveHouseData(houseData)
                        loginState.value = true
                    }
                }
        }
    }

    private val tag = AccountViewModel::class.java.simpleName
}
