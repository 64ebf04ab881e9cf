/*
 * Runs login attempts for an Android screen. Each login method sets a busy flag, clears step
 * progress and passes credentials or a token to the login provider, along with success and failure
 * callbacks. A successful response stores the login type, sends the member key to the lazily
 * created profile store, and setupProviders starts the follow-up requests. finishLogin records
 * each LoginStep in finishedStates; once all steps are true, it saves display info, logs analytics
 * and notifies listeners, only once until resetStates runs. Failures clear the busy flag and
 * report to the view, loginListener and the login manager's listener.
 */
package app.login

import android.content.Context
import android.content.Intent
import f.a.a.d.login.LoginResultInfo
import app.analytics.event.DynamicEvent
import app.analytics.event.LoginFailureEvent
import app.analytics.flow.AutoLoginEvent
import app.analytics.flow.CustomLoginEvent
import app.analytics.flow.LoginFailEvent
import app.analytics.flow.LoginSuccessEvent
import app.analytics.flow.RegisterSuccessEvent
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginError
import app.login.model.LoginMethod
import app.login2.AccountState
import app.login2.AccountStatusUpdater as AuthSuccessHandler
import app.login2.AutoLoginSuccessHandler
import app.login2.ForgotPasswordListenerHolder
import app.login2.LoginManager
import app.login2.LoginSuccessHandler
import app.login2.MobileAccountResultHandler
import app.login2.RegisterFormState as RegisterResultHolder
import app.login2.VerifyCodeSender
import f.a.a.d.logging.LoggerAdapter
import app.login.account.AaidRegistrar
import app.login.account.AccountInfoLoader
import app.login.account.AuthFetcher
import app.login.account.AutoLoginManager
import app.login.account.LoginHandler
import app.login.account.NotificationTokenRegistrar
import app.login.callback.AuthGateway
import app.login.callback.CellphoneAuthHandler
import app.login.callback.ConsentDialogHandler
import app.login.callback.LoginResultNotifier
import app.login.callback.LoginStarter
import app.login.callback.ReleaseListener
import app.login.callback.StartupListener
import app.login.response.LoginResponse
import app.login.service.base.ServiceManager
import f.a.a.d.login2.ActivityHost
import f.a.a.d.login2.LoginStateListener
import f.a.a.d.login2.LoginViewCallbacks
import f.a.a.d.login.model.LoginStyleConstants as LoginIdlingResource
import app.login.LoginStoreProvider as MemberProfileStoreFactory
import app.login.session.LoginPreferences
import app.login.session.MemberProfileStore
import app.login.register.CellphoneRegisterFragment
import app.login.register.RegisterFragmentBase
import backend.core.di.BackendModule
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.facebook.AccessToken
import java.util.concurrent.ConcurrentHashMap

/**
 * The default fbLoginProvider casts the activity, so building this without an explicit provider
 * throws unless the activity is non-null and implements LoginResultNotifier.
 */
class LoginPresenter(
    activity: androidx.appcompat.app.AppCompatActivity?,
    callbacks: LoginViewCallbacks? = null,
    val serviceManager: ServiceManager,
    val activityHost: ActivityHost? = null,
    private val aaidDataProvider: StartupListener = AaidRegistrar(),
    private val addMemberTokenProvider: ReleaseListener = NotificationTokenRegistrar(),
    loginProvider: AuthGateway = LoginHandler(),
    autoLoginProvider: ConsentDialogHandler = AutoLoginManager(),
    private val fbLoginProvider: LoginResultNotifier = activity as LoginResultNotifier,
    memberProfileProvider: CellphoneAuthHandler = AccountInfoLoader(),
    authProvider: LoginStarter = AuthFetcher(),
    val loginListener: LoginStateListener? = null
) : org.koin.core.KoinComponent {

    /**
     * When set, finishLogin hands the result to this instead of passing resultIntent to the view
     * and finishing the activity.
     */
    var dealLoginSuccess: IDealLoginSuccess? = null

    private val context: Context? = activity

    var view: LoginViewCallbacks? = callbacks
    val callbacks: LoginViewCallbacks? get() = view

    /**
     * Keeps the success block in finishLogin from running twice in one attempt; resetStates clears
     * it.
     */
    private var finished = false
    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var idleResource: LoginIdlingResource
    /**
     * The JVM name avoids a clash between the property's generated setter and the explicit
     * setLoading(Boolean) method below.
     */
    @set:JvmName("assignLoading")
    var loading = false
    val isLoading: Boolean get() = loading

    // 各登入步驟是否已完成
    val finishedStates = ConcurrentHashMap<LoginStep, Boolean>()

    val loginManager = LoginManager(loginProvider, autoLoginProvider)
    private val authManager = AccountState(authProvider)

    // 會員資料服務: 首次使用時才建立
    private val serviceLazy = lazy(MemberProfileStoreFactory(this, memberProfileProvider))

    /**
     * On the default success path this is passed to view.handleIntent just before the activity
     * finishes.
     */
    var resultIntent = Intent()
    val profileManager = ForgotPasswordListenerHolder()
    val resultHolder = RegisterResultHolder()
    val verifyCodeSender = VerifyCodeSender()

    fun setLoading(value: Boolean) {
        loading = value
    }

    fun prepareLogin() = resetStates()

    fun finishLoading() {
        setLoading(false)
        view?.onLoginFinished()
    }

    /**
     * A missing guid or memberPk ends the attempt through onError. A missing context also calls
     * onError and returns from this method, so setupProviders only runs with a stored login type
     * and an updated member key.
     */
    fun handleLoginResponse(responce: LoginResponse, loginMethod: LoginMethod) {
        if (responce.guid == null) {
            onError()
        } else {
            responce.memberPk?.let { memberPk ->
                LoginPreferences.getInstance(getContext()?.applicationContext ?: run {
                    onError(); return }).setNowLoginType(loginMethod)
                getService().onUpdate(MemberProfileStore.ProfileUpdate.LoginUpdate(memberPk))
                setupProviders(loginMethod, null)
            } ?: onError()
        }
    }

    /**
     * Quietly does nothing without a context. The password is saved only while the remember flag
     * is true, and the flag counts as true when it was never written; otherwise an empty string
     * replaces it.
     */
    private fun saveCredentials(account: String, password: String) {
        val pref = LoginPreferences.getInstance(getContext()?.applicationContext ?: return)
        pref.setUserAccount(account)
        pref.setUserPassword(if (pref.getSharedPreferences().getBoolean("loginLibrary_isNeedRememberPasswordKey", true)) password else "")
    }

    fun loginWithEmail(account: String, password: String) {
        // The loading flag blocks a second attempt while one is running.
        if (loading) {
            return
        }
        setLoading(true)
        resetStates()
        view?.onLoginStarted()
        // getContext clears loading when it returns null, so this early return does not leave the
        // busy flag stuck on.
        val context = getContext() ?: return
        loginManager.login(account, password, context, serviceManager, {
            val preferences: LoginPreferences = org.koin.core.context.KoinContextHandler.get().get(LoginPreferences::class, null, null)
            preferences.setGuestLogin(false)
            saveCredentials(account, password)
            handleLoginResponse(it, LoginMethod.EMAIL)
            // loginListener learns the method on success; the failure lambda below reports the
            // step and action instead.
            loginListener?.onStateExited(LoginMethod.EMAIL)
        }, { step, action ->
            view?.onLoginResult(step, action)
            view?.onLoginFinished()
            setLoading(false)
            loginListener?.onStateUpdated(LoginMethod.EMAIL, step, action)
        })
    }

    fun loginWithPassword(account: String, password: String) {
        if (loading) return
        setLoading(true)
        resetStates()
        view?.onLoginStarted()
        val context = getContext() ?: return
        // Success goes through LoginSuccessHandler and is recorded as CELLPHONE. The saved
        // credentials are the same account and password sent to registerAccount.
        loginManager.loginProvider.registerAccount(account, password, context, serviceManager, LoginSuccessHandler(loginManager, context, {
            saveCredentials(account, password)
            handleLoginResponse(it, LoginMethod.CELLPHONE)
            loginListener?.onStateExited(LoginMethod.CELLPHONE)
        }), { step, action ->
            view?.onLoginResult(step, action)
            view?.onLoginFinished()
            setLoading(false)
            loginListener?.onStateUpdated(LoginMethod.CELLPHONE, step, action)
        })
    }

    fun loginWithFacebook() {
        if (loading) { return }
        setLoading(true)
        resetStates()
        getActivity()
        // Runs only after the Facebook SDK step reports success; the provider login it starts
        // answers to FacebookLoginCallback or FacebookErrorHandler.
        val onSuccess: () -> Unit = {
            view?.onLoginStarted()
            getContext()?.let {
                loginManager.loginProvider.loginAsGuest(it, serviceManager, AutoLoginSuccessHandler(loginManager, it, FacebookLoginCallback(this)), FacebookErrorHandler(this))
            }
        }
        val onResult: (LoginMethod, Boolean, LoginDialogType, ApiAction) -> Unit = { type, success, step, action ->
            if (!success && step == LoginDialogType.LOGIN_CANCEL && action == ApiAction.FACEBOOK_SDK_LOGIN) {
                val viewsource = view
                if (viewsource is RegisterFragmentBase) {
                    LoggerAdapter.logEvent(CustomLoginEvent("FacebookRegisterCancel", false))
                    LoggerAdapter.logEvent(DynamicEvent("FB註冊點選取消"))
                } else if (viewsource is CellphoneRegisterFragment) {
                    LoggerAdapter.logEvent(CustomLoginEvent("FacebookRegisterCancel", false))
                    LoggerAdapter.logEvent(DynamicEvent("FB註冊點選取消"))
                }
            }
            notifyLoginResult(type, success, step.getErrorCode(), action)
            setLoading(false)
            loginListener?.onStateUpdated(LoginMethod.FACEBOOK_LOGIN, step, action)
        }
        fbLoginProvider.handleLoginResult(onSuccess, onResult)
    }

    fun loginWithIdToken(idToken: String) {
        // This context check runs before the loading guard, unlike loginWithEmail.
        val context = getContext() ?: return
        if (loading) { return }
        setLoading(true)
        resetStates()
        view?.onLoginStarted()
        loginManager.loginProvider.loginWithThirdParty(idToken, context, serviceManager, MobileAccountResultHandler(loginManager, context, { anonymousLoginResult ->
            val preferences: LoginPreferences = org.koin.core.context.KoinContextHandler.get().get(LoginPreferences::class, null, null)
            preferences.setGuestLogin(true)
            val setting: Setting = org.koin.core.context.KoinContextHandler.get().get(Setting::class, BackendModule.SETTING_QUALIFIER, null)
            // The result given to the callback is ignored; the response is built from the stored
            // identity token instead. A memberId that is not numeric, e.g. "abc", becomes memberPk
            // 0, which is non-null, so handleLoginResponse still continues.
            handleLoginResponse(LoginResponse(guid = setting.identityToken.memberGuid, memberPk = setting.identityToken.memberId.toIntOrNull()
                ?: 0), LoginMethod.GUEST)
            loginListener?.onStateExited(LoginMethod.GUEST)
        }), { loginDialogType, apiAction ->
            view?.onLoginResult(LoginDialogType.ANONYMOUS_REGISTER_FAILED, apiAction)
            view?.onLoginFinished()
            setLoading(false)
            loginListener?.onStateUpdated(LoginMethod.GUEST, loginDialogType, apiAction)
        })
    }

    fun registerAccount(account: String, password: String) {
        val context = getContext() ?: return
        if (loading) { return }
        setLoading(true)
        resetStates()
        view?.onLoginStarted()
        // Shares the login call with loginWithEmail but marks the session as guest, skips saving
        // credentials and records GUEST.
        loginManager.login(account, password, context, serviceManager, { response ->
            val preferences: LoginPreferences = org.koin.core.context.KoinContextHandler.get().get(LoginPreferences::class, null, null)
            preferences.setGuestLogin(true)
            handleLoginResponse(response, loginMethod = LoginMethod.GUEST)
            loginListener?.onStateExited(LoginMethod.GUEST)
        }, { loginDialogType, apiAction ->
            view?.onLoginResult(LoginDialogType.ANONYMOUS_REGISTER_FAILED, apiAction)
            view?.onLoginFinished()
            setLoading(false)
            loginListener?.onStateUpdated(LoginMethod.GUEST, loginDialogType, apiAction)
        })
    }

    fun notifyLoginResult(step: LoginMethod, success: Boolean, meaning: LoginError?, action: ApiAction?) {
        // Failure analytics fire only when both an action and an error are given and the error is
        // not a cancellation. The success call from finishLogin passes nulls, so it logs nothing
        // here.
        if (action != null && meaning != null && meaning != LoginError.LOGIN_CANCEL) {
            LoggerAdapter.logEvent(LoginFailEvent(action, meaning))
            LoggerAdapter.logEvent(LoginFailureEvent(action, meaning))
        }
        loginManager.loginListener?.onLoginResult(step, success, meaning, action)
    }

    fun resetStates() {
        // Only keys already present are set to false. Steps never recorded stay absent, which
        // finishLogin counts the same as unfinished.
        for (entry in finishedStates) { finishedStates[entry.key] = false }
        finished = false
    }

    // 所有登入步驟都完成後，才儲存帳號資訊並通知登入成功
    fun finishLogin(loginMethod: LoginMethod, step: LoginStep, eventCode: LoginDialogType? = null, apiAction: ApiAction = ApiAction.DEFAULT, onFailed: (() -> Unit)? = null) {
        // A non-null eventCode means the step failed. It is marked unfinished, and onFailed runs
        // on the UI thread through CallbackRunnable, but only if an activity is available. The
        // listener is told either way, and the method returns before the completion check.
        if (eventCode != null) {
            finishedStates[step] = false
            setLoading(false)
            val currentActivity = getActivity()
            currentActivity?.runOnUiThread(CallbackRunnable(this, onFailed, eventCode, apiAction))
            loginListener?.onStateChanged(loginMethod, eventCode, apiAction)
            return
        }
        finishedStates[step] = true

        val totalCount = LoginStep.values().size
        var count = 0

        // Success needs every enum value to be true. For example, with AUTH and MEMBER_PROFILE
        // done and ACCOUNT_INFO still pending, count is 2 of 3 and nothing happens.
        for (ev in LoginStep.values()) { if (finishedStates[ev] == true) count++ }
        if (count == totalCount) {
            if (!finished) {
                finished = true
                val context = getContext()
                if (context != null) {
                    val pref = LoginPreferences.getInstance(context.applicationContext)
                    pref.setLatestLoginType(loginMethod)

                    // The result combines the auth state, the profile from the store and the
                    // account, password and guid saved in preferences, so those must be written
                    // before the last step completes.
                    val loginResult = LoginResultInfo(authManager.status, authManager.lastUpdated, getService().profileManager.profile,
                        loginMethod, pref.memberGuid(), pref.userAccount(), pref.userPassword())
                    // Each branch picks a display name and a uid, then logs one event. Branches
                    // that use the saved account clear the uid. Branches that use the profile
                    // nickname, or a fixed fallback, take the uid from the current Facebook token
                    // when there is one. Any other ordinal skips display updates and analytics but
                    // still reports success.
                    when (loginResult.LoginType.ordinal) {
                        2 -> {
                            pref.setShowAccount(pref.userAccount())
                            pref.setShowUid("")
                            LoggerAdapter.logEvent(LoginSuccessEvent("general", loginResult.account))
                        }
                        3 -> {
                            pref.setShowAccount(pref.userAccount())
                            pref.setShowUid("")
                            LoggerAdapter.logEvent(LoginSuccessEvent("mobile", loginResult.memberProfileData.cellphone))
                        }
                        4 -> {
                            pref.setShowAccount(getService().profileManager.profile.nickName ?: "Facebook帳號")
                            AccessToken.getCurrentAccessToken()?.let { token -> pref.setShowUid(token.userId) }
                            LoggerAdapter.logEvent(LoginSuccessEvent("facebook", loginResult.memberProfileData.nickName ?: "未知"))
                        }
                        6 -> {
                            pref.setShowAccount(getService().profileManager.profile.nickName ?: "Facebook帳號")
                            AccessToken.getCurrentAccessToken()?.let { token -> pref.setShowUid(token.userId) }
                            // Only this branch notifies the register listener.
                            resultHolder.registerListener?.onRegisterSuccess()
                            LoggerAdapter.logEvent(RegisterSuccessEvent("facebook", loginResult.memberProfileData.nickName ?: "未知"))
                        }
                        7 -> {
                            pref.setShowAccount(pref.userAccount())
                            pref.setShowUid("")
                            LoggerAdapter.logEvent(AutoLoginEvent("general"))
                        }
                        8 -> {
                            pref.setShowAccount(getService().profileManager.profile.nickName ?: "Facebook帳號")
                            AccessToken.getCurrentAccessToken()?.let { token -> pref.setShowUid(token.userId) }
                            LoggerAdapter.logEvent(AutoLoginEvent("facebook"))
                        }
                        9 -> {
                            pref.setShowAccount(pref.userAccount())
                            pref.setShowUid("")
                            LoggerAdapter.logEvent(AutoLoginEvent("mobile"))
                        }
                        12 -> {
                            pref.setShowAccount(("訪客"))
                            LoggerAdapter.logEvent(LoginSuccessEvent("guest", pref.guestAccount()))
                        }
                        13 -> {
                            pref.setShowAccount(("訪客"))
                            LoggerAdapter.logEvent(AutoLoginEvent("guest"))
                        }
                    }
                    notifyLoginResult(loginMethod, true, null, null)
                    loginManager.loginListener?.onLoginSuccess(loginResult)
                    setLoading(false)
                    // Copied to a local so the null check and the call see the same value even
                    // though the field is a mutable var.
                    val dealLoginSuccess = dealLoginSuccess
                    if (dealLoginSuccess != null) {
                        dealLoginSuccess.dealLoginSuccess(context, loginResult)
                    } else {
                        view?.handleIntent(resultIntent)
                        getActivity()?.finish()
                    }
                    view?.onLoginFinished()
                } else {
                    // finished is already true here, so a missing context ends the attempt without
                    // any later retry until resetStates runs.
                    onError()
                }
            }
            // Called every time all steps are complete, even on a repeat call after success has
            // already been handled.
            loginListener?.onStateEntered(loginMethod)
        }
    }

    fun onError() {
        setLoading(false)
        view?.onLoginFinished()
    }

    fun getActivity(): androidx.appcompat.app.AppCompatActivity? {
        // Returns null both when there is no context and when the context is not an
        // AppCompatActivity; only the first case clears loading.
        return (getContext() ?: run { setLoading(false); return null }) as? androidx.appcompat.app.AppCompatActivity
    }

    /**
     * Every caller gets the busy flag cleared as a side effect when no context exists.
     */
    fun getContext(): Context? { return context ?: run { setLoading(false); return null } }

    /**
     * Starts five independent actions, each with its own context check. A missing context can
     * therefore call onError up to five times, and the actions that did start keep running. The
     * last three receive handlers built from this presenter, loginMethod and onFailed.
     */
    fun setupProviders(loginMethod: LoginMethod, onFailed: (() -> Unit)?) {
        val aaidContext = getContext()
        if (aaidContext != null) {
            aaidDataProvider.initialize(aaidContext)
        } else {
            onError()
        }
        val tokenContext = getContext()
        if (tokenContext != null) {
            addMemberTokenProvider.release(tokenContext)
        } else {
            onError()
        }
        val authContext = getContext()
        if (authContext != null) {
            authManager.authProvider.startLogin(authContext, serviceManager,
                AuthSuccessHandler(authManager, AuthProcessStarter(this, loginMethod)), AuthResultHandler(this, loginMethod, onFailed))
        } else {
            onError()
        }
        val profileService = getService()
        val profileContext = getContext()
        if (profileContext != null) {
            profileService.onUpdate(MemberProfileStore.ProfileUpdate.MemberProfileUpdate(profileContext, serviceManager,
                MemberProfileStarter(this, loginMethod), MemberProfileResultHandler(this, loginMethod, onFailed)))
        } else {
            onError()
        }
        val accountService = getService()
        val accountContext = getContext()
        if (accountContext != null) {
            accountService.onUpdate(MemberProfileStore.ProfileUpdate.AccountInfoUpdate(accountContext, serviceManager,
                AccountInfoCallback(this, loginMethod), AccountInfoResultHandler(this, loginMethod, onFailed)))
        } else {
            onError()
        }
    }

    /**
     * The first call creates the store through serviceLazy; later calls return the same instance.
     */
    fun getService(): MemberProfileStore {
        return serviceLazy.value
    }

    /**
     * Resolves the global Koin context, the same one the login methods read LoginPreferences and
     * Setting from directly.
     */
    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.KoinContextHandler.get()

    /**
     * finishLogin waits for every entry in this enum, so adding one makes success wait for a step
     * that something must report as finished.
     */
    enum class LoginStep {
        MEMBER_PROFILE,
        ACCOUNT_INFO,
        AUTH
    }
}
