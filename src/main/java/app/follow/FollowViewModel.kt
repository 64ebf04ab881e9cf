/*
 * Backs the follow screen with two LiveData streams, the follow list and a FollowResult state,
 * filled from viewModelScope coroutines. On creation it publishes Initial, parses an announcement
 * JSON from remote config into FollowAnnounce, and then loads the list. onDelete removes one
 * follow through the repository and then trims the cached list. Both paths publish a network-error
 * message when they fail.
 */
package app.follow

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.community.model.MapUiState
import app.forum.follow.FollowResult
import app.forum.follow.FollowUIModel
import app.realestate.usecase.AppSettings
import app.realestate.usecase.MapHouseUseCase
import com.privovio.realestate.R
import com.privovio.realestate.model.config.FollowAnnounceModel
import com.privovio.realestate.model.config.FollowAnnounceRemoteKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.launch
import app.log.Logger

class FollowViewModel(
    private val context: Application,
    val mapHouseUseCase: MapHouseUseCase,
    val userUseCase: AppSettings
) : AndroidViewModel(context) {

    @JvmField val tag: String = FollowViewModel::class.java.simpleName

    /**
     * This field is public and writable, and follows below is the read-only view of it, so code
     * outside the view model can also replace the list.
     */
    @JvmField val mutableFollows = MutableLiveData<List<FollowUIModel>>()
    val follows: LiveData<List<FollowUIModel>> = mutableFollows

    private val _state = MutableLiveData<FollowResult>()
    val state: LiveData<FollowResult> = _state

    init {
        // This is set before the coroutine is launched, so Initial is always the first value the
        // state holds.
        _state.value = FollowResult.Initial

        viewModelScope.launch {
            // 抓取公告資料
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val keyName = FollowAnnounceRemoteKey().keyName
            // 依遠端設定鍵的泛型型別決定讀取方式
            val type = (FollowAnnounceRemoteKey::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            // An unlisted type throws here, which ends the coroutine before the announcement is
            // published or the follow list is fetched.
            val json = when (type) {
                Long::class.javaObjectType -> remoteConfig.getLong(keyName) as String
                String::class.java -> remoteConfig.getString(keyName) as String
                Boolean::class.javaObjectType -> remoteConfig.getBoolean(keyName) as String
                Double::class.javaObjectType -> remoteConfig.getDouble(keyName) as String
                else -> throw IllegalArgumentException("不支援的類型")
            }
            // The userUseCase gson instance parses the JSON into a FollowAnnounceModel.
            // FollowStateObserver only shows it when both its title and its message are non-empty.
            val followAnnounce = userUseCase.gson.fromJson(
                json,
                FollowAnnounceModel::class.java
            )
            val state = FollowResult.FollowAnnounce(followAnnounce)
            _state.value = state

            // The list is fetched only after the announcement state is published. A failure shows
            // the network error.
            mapHouseUseCase.getFollowList().fold(
                onSuccess = { list ->
                    mutableFollows.value = list
                },
                onFailure = { ex ->
                    _state.value = FollowResult.ErrorWithMessage(context.getString(R.string.network_error))
                    Logger.log(Log.WARN, tag, ex)
                }
            )
        }
    }

    /**
     * 刪除追蹤的追蹤資訊，分地址跟社區
     */
    fun onDelete(itemId: String, removeType: MapUiState) {
        Logger.log(Log.DEBUG, tag, "onDelete: $itemId, $removeType")

        viewModelScope.launch {
            // MapUiState.Loading (an area) removes a radius follow. Every other value removes a community.
            val result = if (removeType == MapUiState.Loading) {
                mapHouseUseCase.repository.deleteRadiusFollow(itemId)
            } else {
                mapHouseUseCase.repository.deleteApartmentFollow(itemId)
            }

            result.fold(
                onSuccess = {
                    mutableFollows.value = mutableFollows.value?.filter {
                        it.id != itemId
                    }

                    _state.value = FollowResult.Finished
                },
                onFailure = { ex ->
                    _state.value = FollowResult.ErrorWithMessage(context.getString(R.string.network_error))
                    Logger.log(Log.WARN, tag, ex)
                }
            )
        }
    }
}
