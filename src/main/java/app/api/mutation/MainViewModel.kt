/*
 * Holds the main screen's state as LiveData streams for login, member status, tab, navigation
 * target, shared map bundle and user info. On creation it copies tutorialSetting into memberStatus
 * and then runs login. login reloads the member profile store, records whether the member is
 * logged in, and publishes a UserInfo built from the profile. Observers in this package turn
 * navigation, menu and userInfo values into MainActivity calls.
 */
package app.api.mutation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.realestate.model.notification.NotificationHelper
import com.privovio.realestate.model.notification.Payload
import com.privovio.realestate.model.notification.TargetType
import com.privovio.realestate.model.share.ShareBundle
import com.privovio.realestate.ui.account.modle.UserInfo
import app.login.session.MemberProfileStore
import app.livedata.SingleLiveEvent
import app.realestate.usecase.AppSettings
import kotlinx.coroutines.launch
import app.log.Logger
import android.util.Log

class MainViewModel(
    val userUseCase: AppSettings,
    private val memberProfileCache: MemberProfileStore,
    private val notificationHelper: NotificationHelper,
) : ViewModel() {

    /**
     * Used as the log tag here and by NavigationObserver when it logs a share bundle.
     */
    val tag: String = MainViewModel::class.java.simpleName

    private val _loggedState = MutableLiveData<Boolean>()
    val loggedIn: LiveData<Boolean> = _loggedState
    /**
     * Returns the same MutableLiveData that loggedIn exposes read-only, so callers can write it.
     */
    val loggedInState: MutableLiveData<Boolean> get() = _loggedState

    private val _navigationState = MediatorLiveData<TargetType>()
    val navigation: LiveData<TargetType> = _navigationState

    private val _memberStatus = MutableLiveData<Boolean>()
    val memberStatus: LiveData<Boolean> = _memberStatus

    /**
     * Public so that NavigationObserver can post a ShareBundle for a MapTarget; mapEvent returns
     * this same stream.
     */
    val _shareBundle = SingleLiveEvent<ShareBundle>()
    val shareBundle: LiveData<ShareBundle> = _shareBundle
    val mapEvent: LiveData<ShareBundle> get() = shareBundle

    private val _menuState = MutableLiveData<PageTarget>()
    val menu: LiveData<PageTarget> = _menuState

    private val _userInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> = _userInfo

    private val _isLogin = MutableLiveData<Boolean>()
    val isLogin: MutableLiveData<Boolean> = _isLogin
    /**
     * Reads the same LiveData as isLogin.
     */
    val loginStatus: LiveData<Boolean> get() = isLogin

    init {
        // viewModelScope runs on the main thread, so setting value directly is allowed, and
        // memberStatus is set before login runs.
        viewModelScope.launch {
            _memberStatus.value = userUseCase.tutorialSetting
            login()
        }
    }

    fun setTabItem(target: PageTarget) {
        _menuState.value = target
    }

    /**
     * Opens the page a notification payload points to; a payload with no target opens nothing.
     */
    fun setNotificationPayload(payload: Payload) {
        // The result is a TargetType that NavigationObserver maps to a screen.
        notificationHelper.convertPayloadToTargetType(payload)?.let { _navigationState.value = it }
    }

    fun refreshData() = login()

    /**
     * Delegates to the logout extension, which only calls clearMyHouse and leaves isLogin
     * unchanged.
     */
    suspend fun clearLoginData() = logout()

    fun login() {
        Logger.log(Log.DEBUG, tag, "login")
        memberProfileCache.onUpdate(MemberProfileStore.ProfileUpdate.ReloadUpdate) // a login elsewhere (the login library) has written it
        // Read after the reload above, so this status and the profile below come from the same
        // refreshed store.
        _isLogin.value = userUseCase.isMemberLoggedIn()
        // When logged out, or when the nickname is empty, userInfo keeps its previous value
        // instead of being cleared.
        if ((isLogin.value == true) && (memberProfileCache.profileManager.profile.nickName.isNotEmpty())) {
            _userInfo.value = memberProfileCache.profileManager.profile.run {
                UserInfo(
                    nickname = nickName,
                    account = loginEmail,
                    imageUrl = headImagePath
                )
            }
        }
    }
}
