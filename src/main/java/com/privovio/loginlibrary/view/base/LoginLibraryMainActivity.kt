/*
 * Hosts the login library's screens in one fragment container and decides which page appears
 * first. Settings arrive in a Bundle written either by putLoginState at launch or by
 * onSaveInstanceState on recreation. restoreState reads the same keys back into the activity's
 * style fields and into the shared controller, falling back to built-in styles when a key is
 * missing. onCreate then either starts an automatic sign-in through the controller's auto-login
 * provider, passing initView to both of its result handlers, or calls initView directly, which
 * picks a page from stored preferences and the login trigger. Fragment helpers swap pages tagged
 * by LoginPageType; registered services are cancelled on every pause, and the SMS consent receiver
 * is released on destroy.
 */
package com.privovio.loginlibrary.view.base

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.callback.OnForgotPasswordResultListener
import com.privovio.loginlibrary.module.callback.OnLoginResultListener
import com.privovio.loginlibrary.module.callback.OnRegisterResultListener
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di.network.ApiConfig
import app.login.AuthFlowHandler
import app.login.AutoSignInAction
import app.login.LoginPresenter as LoginLibraryMainController
import f.a.a.d.identity.AdvertisingIdCollectorContract
import f.a.a.d.logging.LoggerAdapter
import app.login2.PostLoginCleanup as AutoLoginCallback
import f.a.a.d.login2.ActivityHost
import f.a.a.d.login2.BackPressHandler
import f.a.a.d.login2.FacebookLoginActivity
import f.a.a.d.login2.LoginResultListener
import f.a.a.d.login2.LoginViewCallbacks
import app.analytics.event.EnterAppHomeEvent
import app.analytics.flow.EnterHomePageEvent
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginError
import app.login.model.LoginMethod
import app.login.model.LoginPageType
import app.login.model.LoginTrigger
import app.login.service.base.Cancellable
import app.login.service.base.ServiceManager
import f.a.a.d.sms.SmsConsentHelper
import lib.shared.login.ui.dialog.DialogFactory
import f.a.a.a.sms.SmsViewModel
import app.login.session.LoginHelper
import app.login.session.LoginPreferences
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity fills four roles for the controller at once: view callbacks, activity host, service
 * manager and activity. The lazy controller below is handed this same instance for each of them.
 */
class LoginLibraryMainActivity : FacebookLoginActivity(), LoginViewCallbacks, ActivityHost, ServiceManager {
    /**
     * Holds every Cancellable registered while the screen is active. It is read and written only
     * under the activity's own monitor. onPause cancels and empties it each time, so a service
     * registered before a pause is cancelled once and then forgotten.
     */
    private val services = mutableListOf<Cancellable<*, *>>()
    override fun register(service: Cancellable<*, *>) {
        // Locks on the activity itself, the same monitor onPause uses. An add therefore cannot
        // land between cancelling the services and clearing the list.
        synchronized(this) {
            services.add(service)
        }
    }

    /**
     * Holds DEFAULT until restoreState replaces it with the stored trigger value. onCreate
     * branches on it to choose auto sign-in or direct page setup, and initView branches on it
     * again to pick the first page.
     */
    lateinit var loginAction: LoginTrigger

    /**
     * These four style fields get built-in values in init so they are set before onCreate.
     * restoreState then overwrites each one with the bundle's value or a fallback, and
     * onSaveInstanceState writes them back under the same keys.
     */
    lateinit var loginStyle: LoginStyleSetting

    lateinit var registerStyle: RegisterStyleSetting

    lateinit var forgotPasswordStyle: ForgotPasswordStyleSetting

    lateinit var verifyCodeStyle: VerifyCodeStyleSetting

    /**
     * Receives the one-time code that onActivityResult extracts through SmsConsentHelper.
     */
    private val smsViewModel: SmsViewModel by viewModel()

    /**
     * Injected lazily through Koin; onCreate starts one collectId call on the IO dispatcher each
     * time the activity is created.
     */
    private val advertisingIdCollector: AdvertisingIdCollectorContract by inject()

    /**
     * Null until onCreate stores the receiver returned by SmsConsentHelper. onDestroy detaches its
     * listener and unregisters it only when it is non-null.
     */
    private var smsReceiver: SmsMessageConsentReceiver? = null

    /**
     * When set, it gets the first chance at each back press. If consumeBackPress returns true, its
     * onBackPressed runs and the activity's own handling is skipped.
     */
    var backPressHandler: BackPressHandler? = null

    /**
     * Read from the "LoginLibrary_single_user" key, defaulting to false, and passed to
     * showConsentDialog in onCreate.
     */
    private var singleUser: Boolean = false

    /**
     * 判斷是否還可以按返回鍵
     */
    var canBackPressed: Boolean = true

    /**
     * Runs before onCreate, so every lateinit field holds a value even when neither the saved
     * state nor the intent carries a bundle.
     */
    init {
        loginAction = LoginTrigger.DEFAULT

        // The primary login button uses the send-request colours for its enabled, active and
        // unable states, while the second button style passed below keeps every builder default.
        loginStyle = run {
            val button = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_login_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_login_sendRequest_button_active_color
                enableTextColor = R.color.loginlibrary_generalTextColor
                activeTextColor = R.color.loginlibrary_generalTextColor
                unableBorderColor = R.color.loginlibrary_login_sendRequest_unable_borderColor
                unableTextColor = R.color.loginlibrary_login_sendRequest_unable_textColor
            }.build()
            // Arguments are positional Ints and Booleans. Their order must match the
            // LoginStyleSetting constructor, because a swapped pair of resource ids would still
            // compile.
            LoginStyleSetting(
                    R.drawable.shape_login_page_background,
                    android.R.color.transparent,
                    R.drawable.img_login_top_custom_logo,
                    R.color.loginlibrary_login_editText_backgroundColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_login_editText_hintColor,
                    android.R.color.transparent,
                    R.dimen.loginlibrary_editText_borderWidth,
                    R.drawable.icon_login_person,
                    R.drawable.icon_login_person_active,
                    R.drawable.icon_login_key,
                    R.drawable.icon_login_key_active,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.drawable.btn_login_switchon,
                    R.drawable.btn_login_switchoff,
                    R.color.loginlibrary_login_operation_area_backgroundColor,
                    false,
                    R.drawable.icon_close,
                    button,
                    R.color.loginlibrary_first_use_backgroundColor,
                    R.drawable.img_signin_logo,
                    ButtonStyleSetting.Builder().build(),
                    R.color.loginlibrary_generalTextColor,
                    false,
                    R.drawable.icon_close,
                    true
            )
        }
        // Builds four button styles. The second send-request and register buttons share the
        // secondary colours, the default button takes the guest light colours, and the first
        // send-request button keeps builder defaults.
        registerStyle = run {
            val sendRequestButtonStyleSetting = ButtonStyleSetting.Builder().build()
            val secondSendRequestButtonStyleSetting = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_secondary_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_secondary_sendRequest_button_active_color
            }.build()
            val registerButtonStyleSetting = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_secondary_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_secondary_sendRequest_button_active_color
            }.build()
            val defaultButtonStyleSetting = ButtonStyleSetting.Builder().apply {
                activeBackgroundTintColor = R.color.loginlibrary_guest_button_light_active_backgroundColor
                enableBackgroundTintColor = R.color.loginlibrary_guest_button_light_enable_backgroundColor
                activeTextColor = R.color.loginlibrary_guest_button_light_textColor
                enableTextColor = R.color.loginlibrary_guest_button_light_textColor
            }.build()
            RegisterStyleSetting(
                    R.color.loginlibrary_normal_backgroundColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_countryCode_spinner_textColor,
                    R.color.loginlibrary_cellphone_divideLineColor,
                    R.color.loginlibrary_generalTextColor,
                    android.R.color.black,
                    R.color.loginlibrary_editText_hint_textColor,
                    android.R.color.transparent,
                    R.dimen.loginlibrary_editText_borderWidth,
                    android.R.color.white,
                    R.color.loginlibrary_editText_error_color,
                    R.color.loginlibrary_editText_error_color,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.drawable.icon_signup_email,
                    R.drawable.icon_signup_cellphone,
                    R.color.loginlibrary_guest_button_light_textColor,
                    R.color.loginlibrary_cellphone_divideLineColor,
                    sendRequestButtonStyleSetting,
                    secondSendRequestButtonStyleSetting,
                    registerButtonStyleSetting,
                    defaultButtonStyleSetting,
                    true,
                    R.string.loginlibrary_registry_cellphone_suggestion_word,
                    R.color.loginlibrary_registry_cellphone_suggest_textColor,
                    true
            )
        }
        // The forgot-password page gets one send-request button with builder defaults, and the
        // remaining arguments are positional resource ids in constructor order.
        forgotPasswordStyle = run {
            val sendRequestButtonStyleSetting = ButtonStyleSetting.Builder().build()
            ForgotPasswordStyleSetting(
                    R.color.loginlibrary_normal_backgroundColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.colorAccent,
                    R.color.loginlibrary_generalTextColor,
                    android.R.color.transparent,
                    R.color.loginlibrary_forgot_password_unselected_tabTextColor,
                    R.color.colorAccent,
                    R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth,
                    R.color.loginlibrary_editText_hint_textColor,
                    android.R.color.black,
                    android.R.color.transparent,
                    R.dimen.loginlibrary_editText_borderWidth,
                    android.R.color.white,
                    R.color.loginlibrary_countryCode_spinner_textColor,
                    R.color.loginlibrary_cellphone_divideLineColor,
                    sendRequestButtonStyleSetting,
                    true
            )
        }
        // Both verify-code buttons, resend and submit, are built with builder defaults.
        verifyCodeStyle = run {
            val internetResendSmsButtonStyleSetting = ButtonStyleSetting.Builder().build()
            val internetSubmitButtonStyleSetting = ButtonStyleSetting.Builder().build()
            VerifyCodeStyleSetting(
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_normal_backgroundColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_verify_account_textColor,
                    R.color.loginlibrary_generalTextColor,
                    android.R.color.white,
                    android.R.color.black,
                    R.color.loginlibrary_editText_hint_textColor,
                    android.R.color.transparent,
                    R.dimen.loginlibrary_editText_borderWidth,
                    R.color.loginlibrary_reSend_verifyCode_textColor,
                    R.color.loginlibrary_reSend_verifyCode_waiting_textColor,
                    R.drawable.img_singup_ok,
                    R.color.loginlibrary_generalTextColor,
                    internetResendSmsButtonStyleSetting,
                    internetSubmitButtonStyleSetting,
                    true
            )
        }

        canBackPressed = true
    }

    companion object {
        /**
         * Writes launch settings under the exact keys that restoreState reads. onCreate looks for
         * such a bundle in the intent extra "LoginLibrary_LoginLibraryMainActivity_bundle". Null
         * styles and listeners are stored as null, and restoreState then substitutes its fallbacks
         * or clears the controller's listeners.
         */
        fun putLoginState(bundle: Bundle, server: String, loginAction: LoginTrigger?, redirectIntent: Intent,
                          single: Boolean, loginResultListener: OnLoginResultListener?,
                          registerResultListener: OnRegisterResultListener?,
                          forgotPasswordResultListener: OnForgotPasswordResultListener?,
                          loginStyleSetting: LoginStyleSetting? = null,
                          registerStyleSetting: RegisterStyleSetting? = null,
                          forgotPasswordStyleSetting: ForgotPasswordStyleSetting? = null,
                          verifyCodeStyleSetting: VerifyCodeStyleSetting? = null,
                          canBackPressed: Boolean,
                          dealLoginSuccess: IDealLoginSuccess? = null) {
            bundle.run {
                putString("LoginLibrary_server_url", server)
                // A null trigger is stored as DEFAULT's integer value, so restoreState always
                // finds an int under this key when the bundle comes from here.
                putInt("LoginLibrary_loginAction_key", loginAction?.value ?: LoginTrigger.DEFAULT.value)
                putBoolean("LoginLibrary_single_user", single)
                putParcelable("LoginLibrary_redirectIntent_key", redirectIntent)
                putParcelable("LoginLibrary_LoginStyleSetting_key", loginStyleSetting)
                putParcelable("LoginLibrary_RegisterStyleSetting_key", registerStyleSetting)
                putParcelable("LoginLibrary_ForgotPasswordStyleSetting_key", forgotPasswordStyleSetting)
                putParcelable("LoginLibrary_loginResultListener_key", loginResultListener)
                putParcelable("LoginLibrary_registerResultListener_key", registerResultListener)
                putParcelable("LoginLibrary_forgetResultListener_key", forgotPasswordResultListener)
                putParcelable("LoginLibrary_verifyCodeStyleSetting_key", verifyCodeStyleSetting)
                putBoolean("LoginLibrary_can_back_pressed_key", canBackPressed)
                putParcelable("LoginLibrary_i_deal_login_success_key", dealLoginSuccess)
            }
        }
    }

    /**
     * Built on first access, which in onCreate is restoreState when a bundle exists, otherwise the
     * DEFAULT branch. It is lazy because it receives the activity itself in every role.
     */
    val controller: LoginLibraryMainController by lazy {
        LoginLibraryMainController(
                activity = this,
                callbacks = this,
                serviceManager = this,
                activityHost = this)
    }

    /**
     * Does nothing once state is saved. Otherwise it pops the top back-stack entry before
     * replacing the container, so repeated calls with commit true keep at most one entry. For
     * example, with 0 entries the pop is a no-op and the replace makes 1; the next call pops back
     * to 0 and adds 1 again.
     */
    fun addFragment(targetFragment: Fragment, enumTag: String, commit: Boolean = true) {
        val fragmentManager = supportFragmentManager
        if (!fragmentManager.isStateSaved) {
            fragmentManager.popBackStackImmediate()
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.fragment_container_constraintLayout, targetFragment, enumTag)
            commitFragmentTransaction(fragmentTransaction, commit)
        }
    }

    /**
     * If a fragment already carries enumTag, it is shown and targetFragment is ignored; only when
     * the tag is absent is targetFragment added. With commit true the hide and show become one
     * back-stack entry, so Back reverses both.
     */
    fun showFragment(fragmentHide: Fragment?, targetFragment: Fragment, enumTag: String, commit: Boolean = true) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentHide?.run { fragmentTransaction.hide(this) }
        val showFragment = fragmentManager.findFragmentByTag(enumTag)
        if (showFragment == null) {
            fragmentTransaction.add(R.id.fragment_container_constraintLayout, targetFragment, enumTag)
            commitFragmentTransaction(fragmentTransaction, commit)
        } else {
            fragmentTransaction.show(showFragment)
            commitFragmentTransaction(fragmentTransaction, commit)
        }
    }

    /**
     * Works like showFragment, but the tag and the fragment to add both come from the
     * LoginPageType value, so a page is added once and afterwards only shown again.
     */
    fun showFragmentByEnum(fragmentHide: Fragment?, enum: LoginPageType, commit: Boolean = true) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentHide?.run { fragmentTransaction.hide(this) }
        val showFragment = fragmentManager.findFragmentByTag(enum.tag)
        if (showFragment == null) {
            fragmentTransaction.add(R.id.fragment_container_constraintLayout, enum.fragment, enum.tag)
            commitFragmentTransaction(fragmentTransaction, commit)
        } else {
            fragmentTransaction.show(showFragment)
            commitFragmentTransaction(fragmentTransaction, commit)
        }
    }

    /**
     * When commit is true, the transaction is put on the back stack before the state check. If the
     * fragment manager has already saved state, the transaction is dropped without committing;
     * calling commit() at that point would throw IllegalStateException.
     */
    private fun commitFragmentTransaction(fragmentTransaction: FragmentTransaction, commit: Boolean = true, animationTag: String? = null) {
        if (commit) {
            fragmentTransaction.addToBackStack(null)
        }
        val fragmentManager = supportFragmentManager
        if (fragmentManager.isStateSaved) return
        fragmentTransaction.commit()
    }

    override fun onLoginResult(code: LoginDialogType, apiAction: ApiAction) {
    }

    /**
     * Empty, so the onLoginStarted call made in onCreate through controller.callbacks does nothing
     * here if those callbacks are this activity.
     */
    override fun onLoginStarted() {
    }

    override fun onLoginFinished() {
    }

    /**
     * Starts the given intent as a plain activity launch, with no result expected back.
     */
    override fun handleIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Sets the layout, fires first-visit and first-use notifications, then navigates to the
     * opening page. It runs either directly from onCreate or through the handlers given to the
     * auto-login flow.
     */
    private fun initView() {
        setContentView(R.layout.activity_main_loginlibrary)
        setTitle(R.string.loginlibrary_empty_title_string)

        //如果是第一次進入空白登入頁
        if (LoginPreferences.getInstance(applicationContext).getSharedPreferences()
                .getBoolean("loginLibrary_isFirstInBlankLoginPage", true) && LoginPreferences.getInstance(applicationContext).userAccount().isEmpty()) {
            // Fires only when the first-blank-page flag is still unset (read as true) and the
            // stored user account is empty.
            controller.loginManager.loginListener?.onFirstEnterBlankLoginPage()

        }
        // The flag is cleared on the first visit whether or not an account exists.
        // onFirstEnterBlankLoginPage can therefore fire at most once until these preferences are
        // reset.
        if (LoginPreferences.getInstance(applicationContext).getSharedPreferences()
                .getBoolean("loginLibrary_isFirstInBlankLoginPage", true)) {
            LoginPreferences.getInstance(applicationContext).putValue("loginLibrary_isFirstInBlankLoginPage", false)
        }
        // Missing means true; this activity reads the key but never writes it, so the first-use
        // branch repeats until something else stores false.
        val isFirstUse = LoginPreferences.getInstance(applicationContext).getSharedPreferences()
                .getBoolean("loginLibrary_isFirstUseAppKey", true)
        if (isFirstUse) {
            LoggerAdapter.logEvent(EnterHomePageEvent())
            LoggerAdapter.logEvent(EnterAppHomeEvent())
            controller.loginManager.loginListener?.onFirstUseApp()
            LoginHelper.checkPushNote(applicationContext)

            // On first use, TO_REGISTER_CELLPHONE opens cellphone registration and TO_LOGIN opens
            // the login page. Any other trigger, including DEFAULT or LOGOUT, opens the first-use
            // page.
            when (loginAction) {
                LoginTrigger.TO_REGISTER_CELLPHONE -> {
                    navigateTo(LoginPageType.REGISTRY_CELLPHONE)
                }
                LoginTrigger.TO_LOGIN -> {
                    navigateTo(LoginPageType.LOGIN)
                }
                else -> {
                    navigateTo(LoginPageType.FIRST_USE)
                }
            }
        } else {
            // After a logout, the push check runs and the controller's login method is reset to
            // DEFAULT before the login page opens; every other trigger goes straight to the login
            // page.
            if (loginAction == LoginTrigger.LOGOUT) {
                LoginHelper.checkPushNote(applicationContext)
                controller.loginManager.loginType = LoginMethod.DEFAULT
                navigateTo(LoginPageType.LOGIN)
            } else {
                navigateTo(LoginPageType.LOGIN)
            }
        }
    }

    /**
     * Returns early once state is saved, then pops one back-stack entry. An existing fragment with
     * the page's tag is reused as the replacement; otherwise the page's own fragment is used. With
     * commit true the new page goes on the back stack.
     */
    fun replaceFragment(enum: LoginPageType, commit: Boolean) {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.isStateSaved) return
        fragmentManager.popBackStackImmediate()
        val fragmentTransaction = fragmentManager.beginTransaction()
        val showFragment = fragmentManager.findFragmentByTag(enum.tag)
        if (showFragment == null) {
            fragmentTransaction.replace(R.id.fragment_container_constraintLayout, enum.fragment, enum.tag)
            commitFragmentTransaction(fragmentTransaction, commit)
        } else {
            fragmentTransaction.replace(R.id.fragment_container_constraintLayout, showFragment, enum.tag)
            commitFragmentTransaction(fragmentTransaction, commit)
        }
    }

    /**
     * Makes the target page the root. For example, with 3 back-stack entries it pops three times
     * down to 0, then shows or replaces without adding to the back stack. Back from that page then
     * reaches onBackPressed's empty-stack branch.
     */
    fun navigateTo(enum: LoginPageType) {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.isStateSaved) return
        val backStackCount = fragmentManager.backStackEntryCount
        repeat(backStackCount) {
            fragmentManager.popBackStackImmediate()
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        val showFragment = fragmentManager.findFragmentByTag(enum.tag)
        if (showFragment == null) {
            // The tag is absent, so the page's fragment replaces whatever occupies the container.
            fragmentTransaction.replace(R.id.fragment_container_constraintLayout, enum.fragment, enum.tag)
            commitFragmentTransaction(fragmentTransaction, false)
        } else {
            // A fragment that still carries the tag after every pop was added outside the back
            // stack; it is only shown again, and other fragments in the container stay as they
            // are.
            fragmentTransaction.show(showFragment)
            commitFragmentTransaction(fragmentTransaction, false)
        }
    }

    override fun handleResult(intent: Intent) {
        // Starts the intent with request code 412, and its result arrives in onActivityResult.
        startActivityForResult(intent, 412)
    }

    /**
     * Order matters here: state is restored before anything reads loginAction, styles or
     * singleUser. The SMS receiver is registered before any page can request a code.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is applied first and the intent bundle second, so the intent's values win.
        // Each call fully overwrites the styles, so a style key missing from the intent bundle
        // resets that style to its fallback even if saved state supplied one.
        restoreState(savedInstanceState)
        restoreState(intent.getBundleExtra("LoginLibrary_LoginLibraryMainActivity_bundle"))

        smsReceiver = SmsConsentHelper.registerSmsReceiver(this)

        // Runs in the activity's lifecycleScope on the IO dispatcher, so the collection is
        // cancelled if the activity is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            advertisingIdCollector.collectId()
        }

        // Only a DEFAULT trigger attempts automatic sign-in; every other trigger builds the pages
        // directly through initView.
        when (loginAction) {
            LoginTrigger.DEFAULT -> {
                val controller = this.controller
                val single = singleUser
                // initView is passed as a function reference so the auto-login handlers can build
                // the pages later, after onCreate has returned.
                val onInitView: () -> Unit = this::initView
                // The loading flag blocks a second start. If loading is already true, this branch
                // does nothing and initView is not called from onCreate.
                if (!controller.loading) {
                    controller.loading = true
                    controller.prepareLogin()
                    controller.callbacks?.onLoginStarted()
                    val context = controller.getContext()
                    if (context != null) {
                        val appContext = controller.getContext()?.applicationContext
                        if (appContext != null) {
                            val preferences = LoginPreferences.getInstance(appContext)
                            val loginMethod = preferences.latestLoginType()
                            val loginManager = controller.loginManager
                            val serviceManager = controller.serviceManager
                            val onSuccess = AutoSignInAction(controller, preferences, onInitView)
                            val onFailure = AuthFlowHandler(controller, preferences, loginMethod, onInitView)
                            // Hands the consent dialog both outcomes. Success is wrapped in
                            // AutoLoginCallback, and failure goes to AuthFlowHandler, which also
                            // receives the last login method. The return leaves loading set and
                            // skips finishLoading below.
                            loginManager.autoLoginProvider.showConsentDialog(context, serviceManager, single,
                                    AutoLoginCallback(loginManager, context, onSuccess), onFailure)
                            return
                        }
                    }
                    // Reached only when the controller has no context or no application context,
                    // so loading is reset without calling initView.
                    controller.finishLoading()
                }
            }
            else -> {
                initView()
            }
        }
    }

    /**
     * Detaches the receiver's listener before unregistering it, and does both before
     * super.onDestroy.
     */
    override fun onDestroy() {
        smsReceiver?.let { receiver ->
            receiver.listener = null
            unregisterReceiver(receiver)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button follows the same path as the system Back key, so
            // canBackPressed and backPressHandler apply to it too.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result goes to SmsConsentHelper first; when it yields a one-time code,
        // the view model receives it, and then super still runs.
        SmsConsentHelper.handleConsentResult(requestCode, resultCode, data) { oneTimeCode ->
            smsViewModel.receiveSmsCode(oneTimeCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each pause cancels and forgets all registered services, even a brief pause, so any request
     * still running is stopped before the activity leaves the foreground.
     */
    override fun onPause() {
        synchronized(this) {
            services.forEach { it.cancelAll() }
            services.clear()
        }
        // Passing 0 for both animations turns off the transition animation when the activity
        // pauses.
        overridePendingTransition(0, 0)
        super.onPause()
    }

    /**
     * 按下返回鍵
     */
    override fun onBackPressed() {
        // While false, every back press is ignored, including the toolbar home button, which calls
        // this method.
        if (!canBackPressed) {
            return
        }

        // A missing handler counts as not handled, so control falls through to the activity's own
        // logic.
        val handled = backPressHandler?.consumeBackPress() ?: false

        if (handled) {
            backPressHandler?.onBackPressed()
            return
        }

        val fragmentManager = supportFragmentManager
        // With an empty back stack in the task's root activity, Back shows the close dialog
        // instead of leaving. In a non-root activity, or with entries on the stack, super pops or
        // finishes as usual.
        if (fragmentManager.backStackEntryCount == 0) {
            if (isTaskRoot) {
                DialogFactory.showDialog(LoginDialogType.APPLICATION_CLOSE,
                        false,
                        ApiAction.DEFAULT,
                        object : LoginResultListener {
                            // Completion and error leave the activity open; only onCancelled below
                            // finishes it.
                            override fun onCompleted(needLogout: Boolean, error: LoginError?, action: ApiAction?) {
                            }

                            override fun onError(needLogout: Boolean, error: LoginError?, action: ApiAction?) {
                            }

                            override fun onCancelled(needLogout: Boolean, error: LoginError?, action: ApiAction?) {
                                finish()
                            }
                        }
                ).show(supportFragmentManager, "Error_CustomDialog", true)
                return
            }
        }

        // This is reached when the back stack has entries or this is not the task root: the
        // framework pops the top entry or finishes the activity.
        super.onBackPressed()
    }

    /**
     * Writes the same keys as putLoginState so restoreState can read either bundle. Listeners and
     * the redirect intent are read back from the controller rather than from activity fields.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Resolves the Setting that Koin registers under ApiConfig.settingQualifier, the same
        // instance whose domainUrl restoreState writes.
        val setting = get<Setting>(ApiConfig.settingQualifier)

        with(outState) {
            putString("LoginLibrary_server_url", setting.domainUrl)
            putInt("LoginLibrary_loginAction_key", loginAction.value)
            putBoolean("LoginLibrary_single_user", singleUser)
            putParcelable("LoginLibrary_redirectIntent_key", controller.resultIntent)
            putParcelable("LoginLibrary_LoginStyleSetting_key", loginStyle)
            putParcelable("LoginLibrary_RegisterStyleSetting_key", registerStyle)
            putParcelable("LoginLibrary_ForgotPasswordStyleSetting_key", forgotPasswordStyle)
            putParcelable("LoginLibrary_loginResultListener_key", controller.loginManager.loginListener)
            putParcelable("LoginLibrary_registerResultListener_key", controller.resultHolder.registerListener)
            putParcelable("LoginLibrary_forgetResultListener_key", controller.profileManager.listener)
            putParcelable("LoginLibrary_verifyCodeStyleSetting_key", verifyCodeStyle)
            putBoolean("LoginLibrary_can_back_pressed_key", canBackPressed)

            // Written only when non-null; on restore, a missing key yields null, which matches the
            // value that was skipped.
            controller.dealLoginSuccess?.let {
                putParcelable("LoginLibrary_i_deal_login_success_key", it)
            }
        }
    }

    /**
     * A null bundle leaves every field unchanged. Otherwise each field is replaced by the bundle's
     * value or its fallback, so a partial bundle resets the fields it does not carry.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        // An unknown integer maps to DEFAULT. For example, if no LoginTrigger has value 99, a
        // stored 99 restores as DEFAULT; a missing key reads DEFAULT's own value.
        loginAction = savedInstanceState.getInt("LoginLibrary_loginAction_key", LoginTrigger.DEFAULT.value).let { value ->
            LoginTrigger.values().firstOrNull { trigger -> trigger.value == value } ?: LoginTrigger.DEFAULT
        }
        val setting = get<Setting>(ApiConfig.settingQualifier)
        // This writes the shared Setting, not an activity field, so the server URL changes for
        // everything reading that Setting. A missing or null entry falls back to the release
        // default URL string resource.
        setting.domainUrl = savedInstanceState.getString("LoginLibrary_server_url", getString(R.string.loginlibrary_server_release_default_url))
        // A missing value, or one that is not an Intent, becomes an empty Intent, so
        // controller.resultIntent is never null after a restore.
        controller.resultIntent = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_redirectIntent_key") as? Intent ?: Intent()

        // The bundle's style is used when it has the right type; otherwise a fallback is built
        // whose second button takes the send-request colours, unlike the builder defaults used in
        // init.
        this.loginStyle = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_LoginStyleSetting_key") as? LoginStyleSetting ?: run {
            val button = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_login_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_login_sendRequest_button_active_color
                enableTextColor = R.color.loginlibrary_generalTextColor
                activeTextColor = R.color.loginlibrary_generalTextColor
                unableBorderColor = R.color.loginlibrary_login_sendRequest_unable_borderColor
                unableTextColor = R.color.loginlibrary_login_sendRequest_unable_textColor
            }
            LoginStyleSetting(
                    R.drawable.shape_login_page_background,
                    android.R.color.transparent,
                    R.drawable.img_login_top_custom_logo,
                    R.color.loginlibrary_login_editText_backgroundColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_login_editText_hintColor,
                    android.R.color.transparent,
                    R.dimen.loginlibrary_editText_borderWidth,
                    R.drawable.icon_login_person,
                    R.drawable.icon_login_person_active,
                    R.drawable.icon_login_key,
                    R.drawable.icon_login_key_active,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.drawable.btn_login_switchon,
                    R.drawable.btn_login_switchoff,
                    R.color.loginlibrary_login_operation_area_backgroundColor,
                    false,
                    R.drawable.icon_close,
                    button.build(),
                    R.color.loginlibrary_first_use_backgroundColor,
                    R.drawable.img_signin_logo,
                    ButtonStyleSetting.Builder().apply {
                        enableBackgroundTintColor = R.color.loginlibrary_sendRequest_button_enable_color
                        activeBackgroundTintColor = R.color.loginlibrary_sendRequest_button_active_color
                    }.build(),
                    R.color.loginlibrary_generalTextColor,
                    false,
                    R.drawable.icon_close,
                    true
            )
        }

        // The fallback gives the first send-request button the send-request colours, while the
        // other three button styles match the ones built in init.
        this.registerStyle = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_RegisterStyleSetting_key") as? RegisterStyleSetting ?: run {
            val sendRequestButtonStyleSetting = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_sendRequest_button_active_color
            }
            val secondSendRequestButtonStyleSetting = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_secondary_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_secondary_sendRequest_button_active_color
            }
            val registerButtonStyleSetting = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_secondary_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_secondary_sendRequest_button_active_color
            }
            val defaultButtonStyleSetting = ButtonStyleSetting.Builder().apply {
                activeBackgroundTintColor = R.color.loginlibrary_guest_button_light_active_backgroundColor
                enableBackgroundTintColor = R.color.loginlibrary_guest_button_light_enable_backgroundColor
                activeTextColor = R.color.loginlibrary_guest_button_light_textColor
                enableTextColor = R.color.loginlibrary_guest_button_light_textColor
            }
            RegisterStyleSetting(
                    R.color.loginlibrary_normal_backgroundColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_countryCode_spinner_textColor,
                    R.color.loginlibrary_cellphone_divideLineColor,
                    R.color.loginlibrary_generalTextColor,
                    android.R.color.black,
                    R.color.loginlibrary_editText_hint_textColor,
                    android.R.color.transparent,
                    R.dimen.loginlibrary_editText_borderWidth,
                    android.R.color.white,
                    R.color.loginlibrary_editText_error_color,
                    R.color.loginlibrary_editText_error_color,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.drawable.icon_signup_email,
                    R.drawable.icon_signup_cellphone,
                    R.color.loginlibrary_guest_button_light_textColor,
                    R.color.loginlibrary_cellphone_divideLineColor,
                    sendRequestButtonStyleSetting.build(),
                    secondSendRequestButtonStyleSetting.build(),
                    registerButtonStyleSetting.build(),
                    defaultButtonStyleSetting.build(),
                    true,
                    R.string.loginlibrary_registry_cellphone_suggestion_word,
                    R.color.loginlibrary_registry_cellphone_suggest_textColor,
                    true
            )
        }

        // In the fallback, the send-request button takes the send-request colours instead of
        // builder defaults.
        this.forgotPasswordStyle = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_ForgotPasswordStyleSetting_key") as? ForgotPasswordStyleSetting ?: run {
            val sendRequestButtonStyleSetting = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_sendRequest_button_active_color
            }
            ForgotPasswordStyleSetting(
                    R.color.loginlibrary_normal_backgroundColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.colorAccent,
                    R.color.loginlibrary_generalTextColor,
                    android.R.color.transparent,
                    R.color.loginlibrary_forgot_password_unselected_tabTextColor,
                    R.color.colorAccent,
                    R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth,
                    R.color.loginlibrary_editText_hint_textColor,
                    android.R.color.black,
                    android.R.color.transparent,
                    R.dimen.loginlibrary_editText_borderWidth,
                    android.R.color.white,
                    R.color.loginlibrary_countryCode_spinner_textColor,
                    R.color.loginlibrary_cellphone_divideLineColor,
                    sendRequestButtonStyleSetting.build(),
                    true
            )
        }

        // In the fallback, both the resend and submit buttons take the send-request colours.
        this.verifyCodeStyle = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_verifyCodeStyleSetting_key") as? VerifyCodeStyleSetting ?: run {
            val internetResendSmsButtonStyleSetting = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_sendRequest_button_active_color
            }
            val internetSubmitButtonStyleSetting = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_sendRequest_button_active_color
            }
            VerifyCodeStyleSetting(
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_normal_backgroundColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_verify_account_textColor,
                    R.color.loginlibrary_generalTextColor,
                    android.R.color.white,
                    android.R.color.black,
                    R.color.loginlibrary_editText_hint_textColor,
                    android.R.color.transparent,
                    R.dimen.loginlibrary_editText_borderWidth,
                    R.color.loginlibrary_reSend_verifyCode_textColor,
                    R.color.loginlibrary_reSend_verifyCode_waiting_textColor,
                    R.drawable.img_singup_ok,
                    R.color.loginlibrary_generalTextColor,
                    internetResendSmsButtonStyleSetting.build(),
                    internetSubmitButtonStyleSetting.build(),
                    true
            )
        }

        // Each listener is replaced unconditionally. A bundle without the key, or holding a value
        // of another type, sets it to null and drops any listener set earlier.
        controller.loginManager.loginListener = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_loginResultListener_key") as? OnLoginResultListener
        controller.resultHolder.registerListener = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_registerResultListener_key") as? OnRegisterResultListener
        controller.profileManager.listener = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_forgetResultListener_key") as? OnForgotPasswordResultListener
        // Reads the login style key again with a fallback identical to the earlier one, so
        // loginStyle ends as the bundle's value or that same default.
        this.loginStyle = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_LoginStyleSetting_key") as? LoginStyleSetting ?: run {
            val button = ButtonStyleSetting.Builder().apply {
                enableBackgroundTintColor = R.color.loginlibrary_login_sendRequest_button_enable_color
                activeBackgroundTintColor = R.color.loginlibrary_login_sendRequest_button_active_color
                enableTextColor = R.color.loginlibrary_generalTextColor
                activeTextColor = R.color.loginlibrary_generalTextColor
                unableBorderColor = R.color.loginlibrary_login_sendRequest_unable_borderColor
                unableTextColor = R.color.loginlibrary_login_sendRequest_unable_textColor
            }
            LoginStyleSetting(
                    R.drawable.shape_login_page_background,
                    android.R.color.transparent,
                    R.drawable.img_login_top_custom_logo,
                    R.color.loginlibrary_login_editText_backgroundColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_login_editText_hintColor,
                    android.R.color.transparent,
                    R.dimen.loginlibrary_editText_borderWidth,
                    R.drawable.icon_login_person,
                    R.drawable.icon_login_person_active,
                    R.drawable.icon_login_key,
                    R.drawable.icon_login_key_active,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.drawable.btn_login_switchon,
                    R.drawable.btn_login_switchoff,
                    R.color.loginlibrary_login_operation_area_backgroundColor,
                    false,
                    R.drawable.icon_close,
                    button.build(),
                    R.color.loginlibrary_first_use_backgroundColor,
                    R.drawable.img_signin_logo,
                    ButtonStyleSetting.Builder().apply {
                        enableBackgroundTintColor = R.color.loginlibrary_sendRequest_button_enable_color
                        activeBackgroundTintColor = R.color.loginlibrary_sendRequest_button_active_color
                    }.build(),
                    R.color.loginlibrary_generalTextColor,
                    false,
                    R.drawable.icon_close,
                    true
            )
        }
        // Set to null when absent, so onSaveInstanceState will then skip writing this key.
        controller.dealLoginSuccess = savedInstanceState.getParcelable<Parcelable>("LoginLibrary_i_deal_login_success_key") as? IDealLoginSuccess
        // Defaults to true, so a bundle without this key re-enables Back even if it had been
        // disabled before.
        this.canBackPressed = savedInstanceState.getBoolean("LoginLibrary_can_back_pressed_key", true)
        // Defaults to false; the value is read in onCreate's auto-login branch, which runs after
        // restoreState.
        this.singleUser = savedInstanceState.getBoolean("LoginLibrary_single_user", false)
    }

    /**
     * Satisfies ActivityHost by returning this activity as its AppCompatActivity.
     */
    override fun getActivity(): AppCompatActivity = this
}
