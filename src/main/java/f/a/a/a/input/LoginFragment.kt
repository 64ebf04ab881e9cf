/*
 * Shows the login page: it inflates the layout, applies an optional custom style, fills account
 * and password from stored preferences or from a registration result, and keeps the field icons
 * and the login button's enabled state in step with the typed text. The fragment is its own
 * TextWatcher for both fields. It attaches in onResume and detaches in onPause, so icon and button
 * updates from typing run only while resumed. Clicks and touches go through the nested
 * ButtonClickListener and TouchListener, which hold the fragment and call back into it. A login
 * click sets loginMode, attaches to the controller and starts an email, phone or Facebook login.
 * onCompleted, onError and onCancelled all funnel into handleLoginResult, which logs failure
 * events and forwards the outcome to the login listener.
 */
package f.a.a.a.input

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import f.a.a.a.base.BaseFragment
import app.analytics.event.DynamicEvent
import app.analytics.event.LoginFailureEvent
import app.analytics.flow.CustomLoginEvent
import app.analytics.flow.LoginFailEvent
import app.login.model.ApiAction
import app.login.model.LoginError
import app.login.model.LoginDialogType
import app.login.model.LoginPageType
import app.login.model.LoginTrigger
import app.login.model.LoginResult
import app.login.model.LoginMethod
import f.a.a.d.logging.LoggerAdapter
import app.login.session.LoginPreferences
import app.login.session.LoginUtils

/**
 * One instance watches both the account and the password field, so afterTextChanged must work out
 * which field changed.
 */
class LoginFragment : BaseFragment(), TextWatcher {

    /**
     * Assigned from string resources in onViewCreated and written into each field's tag.
     * setEditTextIcon compares a field's tag against these values to tell the two fields apart, so
     * they must be assigned before that comparison is reached.
     */
    lateinit var accountEditTextTag: String
    lateinit var passwordEditTextTag: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login_loginlibrary, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Removing the listeners here pairs with adding them in onResume. Without it, every resume
        // would register the fragment again, and each text change would then run afterTextChanged
        // once per registration.
        requireView().findViewById<EditText>(R.id.account_editText).removeTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.password_editText).removeTextChangedListener(this)
        super.onPause()
    }

    override fun onResume() {
        // 監聽帳號/密碼EditText
        requireView().findViewById<EditText>(R.id.account_editText).addTextChangedListener(this)
        // Attaching before the registration prefill below means those setText calls go through
        // afterTextChanged and refresh the icons and the button.
        requireView().findViewById<EditText>(R.id.password_editText).addTextChangedListener(this)

        // 設置帳號/密碼欄位的圖示
        setEditTextIcon(requireView().findViewById<EditText>(R.id.account_editText).text, requireView().findViewById(R.id.account_editText))
        // Needed because text set in onViewCreated was written before any listener was attached,
        // so the icons have not yet been updated for it.
        setEditTextIcon(requireView().findViewById<EditText>(R.id.password_editText).text, requireView().findViewById(R.id.password_editText))

        //檢測輸入內容狀況來決策登入按鈕狀態
        updateLoginButton(
            requireView().findViewById<EditText>(R.id.account_editText).text,
            requireView().findViewById<EditText>(R.id.password_editText).text
        )

        // 從 registry 跳回來使登入頁的帳號密碼自動帶入
        val data = mainActivity?.intent

        // Both values default to an empty string when their key is missing. The extra is removed
        // after use, so a later resume does not overwrite what the user has typed since with the
        // registered values again.
        data?.getBundleExtra("register_success_bundle_key")?.let {
            val msg = it.getString("register_account_key", "")
            val psw = it.getString("register_password_key", "")
            requireView().findViewById<EditText>(R.id.account_editText).setText(msg)
            requireView().findViewById<EditText>(R.id.password_editText).setText(psw)
            data.removeExtra("register_success_bundle_key")
        }
        val controller = mainActivity?.controller
        // When a controller exists and is not loading, the loading overlay is hidden. This clears
        // an overlay that was left visible while the page was away; with no controller, the
        // overlay is left as it is.
        if (controller != null && controller.isLoading.not()) {
            this.onLoginFinished()
        }
        super.onResume()
    }

    fun updateLoginButton(account: CharSequence, password: CharSequence) {
        val loginButton = requireView().findViewById<Button>(R.id.login_button)
        // Enabled only when both fields hold at least one character. For example, account "a" with
        // an empty password gives false. A single space counts as content.
        loginButton.isEnabled = account.isNotEmpty() && password.isNotEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touches on the page background hide the soft keyboard; see TouchListener for how the
        // event is passed on.
        view.setOnTouchListener(TouchListener(TouchType.CLEAN_KEYBOARD_FOCUS, this))

        //===== 登入主頁配置背景，客製icon及登入/註冊/忘記密碼字元信息 =====
        val loginStyle = mainActivity?.loginStyle
        loginStyle?.let {
            // The whole custom block is skipped when there is no style or the style asks for the
            // default, which leaves the layout's own drawables and colors in place.
            if (!it.isUseDefaultStyle) {
                requireView().findViewById<ConstraintLayout>(R.id.loginPage_container_constrainLayout)
                    .setBackgroundResource(it.loginPageBackground)
                requireView().findViewById<View>(R.id.custom_top_layout_include)
                    .setBackgroundResource(it.customTopBackground)
                requireView().findViewById<View>(R.id.custom_top_layout_include)
                    .findViewById<ImageView>(R.id.login_customTop_imageView)
                    .setImageResource(it.customTopImage)

                //設置EditText樣式
                styleEditText(it, requireView().findViewById(R.id.account_editText))
                styleEditText(it, requireView().findViewById(R.id.password_editText))

                //設置記住密碼開關背景
                val switchThumb = StateListDrawable()
                switchThumb.addState(
                    intArrayOf(android.R.attr.state_checked),
                    requireContext().getDrawable(it.switchCheckedDrawable)
                )
                switchThumb.addState(
                    intArrayOf(-android.R.attr.state_checked),
                    requireContext().getDrawable(it.switchUncheckedDrawable)
                )

                //設置忘記密碼/註冊字體顏色
                requireView().findViewById<TextView>(R.id.forgot_password_textView)
                    .setTextColor(LoginUtils.resolveColor(it.forgotPasswordTextColor, requireContext()))
                // If the fragment has no context at this point, return@let leaves the style block
                // here. The remember-password color, switch background, login button, operation
                // area and close icon below are then not applied.
                requireView().findViewById<TextView>(R.id.registry_textView)
                    .setTextColor(LoginUtils.resolveColor(it.registryTextColor, context ?: return@let))

                //設置下次登入免輸入文字顏色
                requireView().findViewById<TextView>(R.id.remember_password_info_textView)
                    .setTextColor(LoginUtils.resolveColor(it.rememberPasswordTextColor, requireContext()))

                requireView().findViewById<SwitchCompat>(R.id.remember_password_switch).background =
                    switchThumb

                //設置登入按鈕
                requireView().findViewById<Button>(R.id.login_button).background =
                    LoginUtils.createButtonBackground(requireContext(), it.loginButtonStyle)
                requireView().findViewById<Button>(R.id.login_button).setTextColor(LoginUtils.createButtonTextColors(requireContext(), it.loginButtonStyle))

                //設置登入功能區背景
                val loginOperationArea = requireView().findViewById<View>(R.id.login_operation_area_view).background.mutate() as? GradientDrawable
                loginOperationArea?.setColor(LoginUtils.resolveColor(it.operationAreaColor, requireContext()))

                //設置登入頁面叉叉的顯示
                if (it.isShowCloseButton) {
                    // Both the icon and its separate touch view are shown. The PAGE_CLOSE click
                    // listener is set on the touch view, not on the icon.
                    requireView().findViewById<ImageView>(R.id.page_close_imageView).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.page_close_touch_view).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.page_close_imageView)
                        .setImageResource(it.closeIcon)
                }
            }
        }

        /**
         * Auto Fill Login
         */
        //read stored account&password
        mainActivity?.applicationContext?.let { applicationContext ->
            val preference = LoginPreferences.getInstance(applicationContext)

            // The tags are assigned here before setEditTextIcon can run from onResume or
            // afterTextChanged, so the icon lookup can match each field.
            accountEditTextTag = getString(R.string.loginlibrary_login_account_editText_tag)
            passwordEditTextTag = getString(R.string.loginlibrary_login_password_editText_tag)

            // The text watcher is not attached yet at this point, so this stored prefill does not
            // trigger afterTextChanged; the icons are refreshed in onResume instead.
            requireView().findViewById<EditText>(R.id.account_editText)
                .setText(preference.userAccount())
            requireView().findViewById<EditText>(R.id.account_editText).tag = accountEditTextTag
            requireView().findViewById<EditText>(R.id.password_editText)
                .setText(preference.userPassword())
            requireView().findViewById<EditText>(R.id.password_editText).tag = passwordEditTextTag

            // Editor actions from the password field's keyboard are handed to ImeSearchListener
            // together with this fragment.
            requireView().findViewById<EditText>(R.id.password_editText).setOnEditorActionListener(
                ImeSearchListener(this)
            )
        }

        //檢測輸入內容狀況來決策登入按鈕狀態
        updateLoginButton(
            requireView().findViewById<EditText>(R.id.account_editText).text,
            requireView().findViewById<EditText>(R.id.password_editText).text
        )

        //get stored password state to set switch checked state
        var isChecked =
            LoginPreferences.getInstance(mainActivity?.applicationContext ?: return).getSharedPreferences().getBoolean(
                "loginLibrary_isNeedRememberPasswordKey",
                true
            )
        // The stored flag defaults to true when the key has never been written. When mainActivity
        // has no application context, the read above returns from onViewCreated, so none of the
        // switch, touch, click or trigger setup below runs.
        requireView().findViewById<SwitchCompat>(R.id.remember_password_switch).run {
            // The initial state is set before the listener is attached, so restoring it does not
            // write the same value back to preferences.
            this.isChecked = isChecked
            // Each toggle writes the new state to preferences at once, under the same key read
            // above.
            this.setOnCheckedChangeListener { _, isChecked ->
                mainActivity?.applicationContext?.let {
                    LoginPreferences.getInstance(it)
                        .putValue("loginLibrary_isNeedRememberPasswordKey", isChecked)
                }
            }
        }

        //下次登入免輸入文字設定
        requireView().findViewById<TextView>(R.id.remember_password_info_textView)
            .setOnTouchListener(TouchListener(TouchType.REMEMBER_PASSWORD, this))

        //各按鈕的點擊邏輯設定
        requireView().findViewById<Button>(R.id.login_button)
            .setOnClickListener(ButtonClickListener(ButtonType.LOGIN, this))
        // Each view gets its own ButtonClickListener; the ButtonType chooses the branch in
        // onClick.
        requireView().findViewById<TextView>(R.id.registry_textView)
            .setOnClickListener(ButtonClickListener(ButtonType.REGISTRY, this))
        requireView().findViewById<View>(R.id.login_fb_button_layout)
            .setOnClickListener(ButtonClickListener(ButtonType.FACEBOOK, this))
        requireView().findViewById<TextView>(R.id.forgot_password_textView)
            .setOnClickListener(ButtonClickListener(ButtonType.FORGOT_PASSWORD, this))
        requireView().findViewById<View>(R.id.page_close_touch_view)
            .setOnClickListener(ButtonClickListener(ButtonType.PAGE_CLOSE, this))

        // The activity's loginAction can send the user straight onward. The two registration
        // triggers open the matching registration page and reset loginMode to DEFAULT.
        // FB_NORMAL_LOGIN fires a click on the Facebook layout, which runs the same FACEBOOK
        // branch as a tap would. Any other value does nothing.
        val pageNavPages = mainActivity?.loginAction
        pageNavPages?.let {
            when (it) {
                LoginTrigger.TO_REGISTER_CELLPHONE -> {
                    mainActivity?.let { mainAc ->
                        mainAc.showFragmentByEnum(this@LoginFragment, LoginPageType.REGISTRY_CELLPHONE)
                    }
                    loginMode = LoginMethod.DEFAULT
                }
                LoginTrigger.TO_REGISTER_EMAIL -> {
                    mainActivity?.let { mainAc ->
                        mainAc.showFragmentByEnum(this@LoginFragment, LoginPageType.REGISTRY_EMAIL)
                    }
                    loginMode = LoginMethod.DEFAULT
                }
                LoginTrigger.FB_NORMAL_LOGIN -> requireView().findViewById<View>(R.id.login_fb_button_layout).performClick()
                else -> Unit
            }
        }
    }

    //===================================================================================
    // SetEditTextStyle
    //===================================================================================
    fun styleEditText(loginStyle: LoginStyleSetting, editText: EditText) {
        // The background is mutated before it is recolored, so the shared resource stays
        // unchanged. getDimension returns pixels as a float, and toInt truncates it; for example,
        // 1.5px becomes a 1px stroke.
        val background = editText.background.mutate() as? GradientDrawable
        if (background != null) {
            background.setColor(ColorStateList.valueOf(LoginUtils.resolveColor(loginStyle.editTextBackgroundColor, requireContext())))
            background.setStroke(
                resources.getDimension(loginStyle.editTextStrokeWidth).toInt(),
                LoginUtils.resolveColor(loginStyle.editTextStrokeColor, requireContext())
            )
        }
        // Text and hint colors are applied even when the background is not a GradientDrawable.
        editText.setTextColor(LoginUtils.resolveColor(loginStyle.editTextTextColor, requireContext()))
        editText.setHintTextColor(LoginUtils.resolveColor(loginStyle.editTextHintColor, requireContext()))
    }

    //===================================================================================
    // SetEditTextLeftDrawable
    //===================================================================================
    fun setEditTextIcon(editable: CharSequence?, editText: EditText) {
        // A null or empty value counts as inactive. For example, "" gives false and "a" gives
        // true.
        val isEditActive = editable.isNullOrEmpty().not()
        // Any non-null style supplies the icons, even one with isUseDefaultStyle set. For example,
        // the password field holding "abc" gets passwordActiveIcon. With no style, or a tag
        // matching neither field, iconId is 0, which clears the left drawable.
        val iconId = mainActivity?.loginStyle?.let {
            // The tag is compared with equals, so it matches only after onViewCreated has written
            // these strings into the fields.
            when (editText.tag) {
                accountEditTextTag -> when (isEditActive) {
                    true -> it.accountActiveIcon
                    else -> it.accountIcon
                }
                passwordEditTextTag -> when (isEditActive) {
                    true -> it.passwordActiveIcon
                    else -> it.passwordIcon
                }
                else -> 0
            }
        } ?: 0
        // 設置左側圖示
        editText.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
    }

    //===================================================================================
    // TextWatcher!
    //===================================================================================
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Unused; all work happens in afterTextChanged, once the text has its final value.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * A TextWatcher is not told which field changed. The focused EditText is taken as the edited
     * one when it holds the changed text; otherwise (e.g. a setText from onResume) both fields are
     * refreshed.
     */
    override fun afterTextChanged(s: Editable?) {
        //監聽EditText來動態變更icon&登入按鈕enable
        val focusedEditText = (mainActivity?.currentFocus as? EditText)
        // The === check compares identity with the focused field's own Editable. If focus is on
        // the account field but the password changes, the check fails and both fields are
        // refreshed.
        when {
            focusedEditText != null && focusedEditText.text === s -> setEditTextIcon(
                s,
                focusedEditText
            )
            else -> {
                setEditTextIcon(
                    requireView().findViewById<EditText>(R.id.account_editText).text,
                    requireView().findViewById(R.id.account_editText)
                )
                setEditTextIcon(
                    requireView().findViewById<EditText>(R.id.password_editText).text,
                    requireView().findViewById(R.id.password_editText)
                )
            }
        }

        // The button is always recomputed from both fields, whichever one changed.
        updateLoginButton(
            requireView().findViewById<EditText>(R.id.account_editText).text,
            requireView().findViewById<EditText>(R.id.password_editText).text
        )
    }

    //===================================================================================
    // CoreFragment : When login result callback.
    //===================================================================================
    override fun onCompleted(isCancel: Boolean, loginError: LoginError?, apiAction: ApiAction?) = handleLoginResult(loginMode, isCancel, loginError, apiAction)

    /**
     * All three result callbacks share one handler. The loginMode passed is the value stored when
     * the login was started.
     */
    override fun onError(isCancel: Boolean, loginError: LoginError?, apiAction: ApiAction?) = handleLoginResult(loginMode, isCancel, loginError, apiAction)

    /**
     * Same handling as onCompleted and onError, reading loginMode at the time the callback
     * arrives.
     */
    override fun onCancelled(isCancel: Boolean, loginError: LoginError?, apiAction: ApiAction?) = handleLoginResult(loginMode, isCancel, loginError, apiAction)

    override fun onLoginStarted() {
        // The view change is posted to the view's message queue. The view is looked up again
        // inside the runnable, so nothing happens if the view is gone by the time it runs.
        view?.findViewById<View>(R.id.loading_container_include)?.post {
            view?.findViewById<View>(R.id.loading_container_include)?.visibility = View.VISIBLE
        }
    }

    override fun onLoginFinished() {
        view?.findViewById<View>(R.id.loading_container_include)?.post {
            // Mirrors onLoginStarted. onResume also calls this when the controller reports it is
            // not loading.
            view?.findViewById<View>(R.id.loading_container_include)?.visibility = View.GONE
        }
    }

    // log the failure events and pass the login result to the listener
    fun handleLoginResult(type: LoginMethod, isSuccess: Boolean, error: LoginError?, action: ApiAction?) {
        // The two failure events are built only when both action and error are present. For
        // example, an error with a null action logs nothing, but the listener below is still
        // called.
        val loginFailEvent = if (action != null && error != null) {
            Pair(LoginFailEvent(action, error), LoginFailureEvent(action, error))
        } else {
            Pair(null, null)
        }
        loginFailEvent.first?.also { LoggerAdapter.logEvent(it) }
        loginFailEvent.second?.also { LoggerAdapter.logEvent(it) }
        // Called for every result, with or without an error, as long as the activity, controller,
        // manager and listener are all present.
        mainActivity?.controller?.loginManager?.loginListener?.onLoginResult(type, isSuccess, error, action)
    }

    //===================================================================================
    // Click Actions!
    //===================================================================================
    enum class ButtonType {
        LOGIN,
        REGISTRY,
        FACEBOOK,
        FORGOT_PASSWORD,
        PAGE_CLOSE
    }

    //各按鈕的點擊動作
    class ButtonClickListener(private val buttonType: ButtonType, private val fragment: LoginFragment) : View.OnClickListener {

        /**
         * Each listener instance handles the single ButtonType it was built with.
         */
        override fun onClick(v: View?) {
            when (buttonType) {
                ButtonType.LOGIN -> {
                    val account = fragment.requireView().findViewById<EditText>(R.id.account_editText).text.toString()
                    val password = fragment.requireView().findViewById<EditText>(R.id.password_editText).text.toString()
                    // 依帳號格式決定登入方式
                    val loginResult = if (account.isNotEmpty() && password.isNotEmpty()) {
                        when {
                            LoginUtils.isEmailAddress(account) -> LoginResult.EmailLogin(account, password)
                            LoginUtils.isPhoneNumber(account) -> LoginResult.PhoneLogin(account, password)
                            else -> LoginResult.WrongArgument(LoginDialogType.WRONG_ACCOUNT_OR_PASSWORD)
                        }
                    } else {
                        LoginResult.WrongFormat(LoginDialogType.WRONG_FORMAT)
                    }
                    when (loginResult) {
                        is LoginResult.WrongFormat -> {
                            // Validation failures never reach the controller; they are reported
                            // through the fragment with ApiAction.DEFAULT.
                            fragment.onLoginResult(loginResult.message, ApiAction.DEFAULT)
                        }
                        is LoginResult.WrongArgument -> {
                            fragment.onLoginResult(loginResult.message, ApiAction.DEFAULT)
                        }
                        is LoginResult.EmailLogin -> {
                            // loginMode is set before attaching and starting the login, so
                            // handleLoginResult reports EMAIL when the callbacks arrive.
                            fragment.loginMode = LoginMethod.EMAIL
                            fragment.attachToController()
                            fragment.mainActivity?.controller?.loginWithEmail(loginResult.account, loginResult.password)
                        }
                        is LoginResult.PhoneLogin -> {
                            fragment.loginMode = LoginMethod.CELLPHONE
                            fragment.attachToController()
                            // A phone account goes through loginWithPassword, with loginMode set
                            // to CELLPHONE beforehand.
                            fragment.mainActivity?.controller?.loginWithPassword(loginResult.account, loginResult.password)
                        }
                    }

                }
                ButtonType.FACEBOOK -> {
                    // This branch also runs when onViewCreated fires a click on the Facebook
                    // layout for the FB_NORMAL_LOGIN trigger.
                    fragment.loginMode = LoginMethod.FACEBOOK_LOGIN
                    fragment.attachToController()
                    fragment.mainActivity?.controller?.loginWithFacebook()
                }
                ButtonType.REGISTRY -> {
                    // Two analytics events are logged and the listener is told before the page
                    // changes. Registration always opens the cellphone page here.
                    LoggerAdapter.logEvent(CustomLoginEvent("ClickRegister", false))
                    LoggerAdapter.logEvent(DynamicEvent("登入頁點擊註冊"))
                    fragment.mainActivity?.controller?.loginManager?.loginListener?.onRegisterClick()
                    fragment.mainActivity?.let { it.showFragmentByEnum(fragment, LoginPageType.REGISTRY_CELLPHONE) }
                }
                ButtonType.FORGOT_PASSWORD -> {
                    // Same order as registration: log, notify the listener, then show the
                    // forgot-password page.
                    LoggerAdapter.logEvent(CustomLoginEvent("ClickForgetPassword", false))
                    LoggerAdapter.logEvent(DynamicEvent("點擊忘記密碼"))
                    fragment.mainActivity?.controller?.loginManager?.loginListener?.onForgotPasswordClick()
                    fragment.mainActivity?.let { it.showFragmentByEnum(fragment, LoginPageType.FORGOTPASSWORD) }
                }
                ButtonType.PAGE_CLOSE -> {
                    // Closes the whole hosting activity, not just this fragment.
                    fragment.mainActivity?.finish()
                }
            }
        }

    }

    enum class TouchType {
        CLEAN_KEYBOARD_FOCUS,
        REMEMBER_PASSWORD
    }

    //兩種不同的觸摸動作
    class TouchListener(private val touchType: TouchType, private val fragment: LoginFragment) : View.OnTouchListener {

        /**
         * The keyboard branch returns false so the touch is not consumed. The remember-password
         * branch returns true after passing the same MotionEvent to the switch, so touching the
         * label acts on the switch.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return when (touchType) {
                TouchType.CLEAN_KEYBOARD_FOCUS -> {
                    v.performClick()
                    val activity = fragment.requireActivity()
                    val mInputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    mInputMethodManager?.let { manager ->
                        activity.currentFocus?.let {
                            // Runs only when the activity has a focused view. HIDE_NOT_ALWAYS
                            // leaves a keyboard open if it was shown with SHOW_FORCED.
                            manager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        }
                    }
                    false
                }
                TouchType.REMEMBER_PASSWORD -> {
                    v.performClick()
                    // The switch receives the label's MotionEvent unchanged, so its own touch
                    // handling decides whether the touch toggles it.
                    fragment.requireView().findViewById<SwitchCompat>(R.id.remember_password_switch).dispatchTouchEvent(event)
                    true
                }
            }
        }

    }

}
