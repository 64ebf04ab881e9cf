/*
 * Collects a password twice for phone-number registration, checks both entries and starts an
 * account registration request through the registry view model. onCreate reads the country code
 * and cellphone from the arguments, and onViewCreated styles the screen from the hosting
 * activity's settings or a built-in default. onViewCreated also wires the submit button and
 * observes the view model's error and success LiveData. onResume attaches the text watcher and a
 * back-press interceptor, and onPause removes the watcher and clears the handler, so both exist
 * only while the fragment is resumed. The watcher enables the submit button only when both fields
 * have text, and submitPassword resets the error visuals, validates the input and marks each
 * failing field.
 */
package app.visit.bind.registry

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import f.a.a.d.login2.LoginContainerController
import f.a.a.d.login2.StyleSettingsProvider
import app.login.model.ApiAction
import app.login.model.LoginError
import app.login.session.LoginPreferences
import app.login2.LoginConstants
import app.text.validation.isPassword
import app.text.validation.isPhone
import f.a.a.a.base.BaseFragment
import app.visit.extension.applyViewStyle
import app.visit.extension.getButtonBackground
import app.visit.extension.getButtonTextColor
import app.visit.extension.getShapeBackground
import app.visit.extension.hideKeyboard
import app.visit.extension.setupToolbar
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own TextWatcher, so the same callbacks serve both password fields. The view
 * getters below call findViewById on every access and return null whenever there is no view, which
 * is why every caller uses safe calls.
 */
class RegistryPasswordFragment : BaseFragment(), TextWatcher {

    /**
     * 取得Koin-POM 單例產生的物件
     */
    private val preferences by inject<LoginPreferences>()

    /**
     * 註冊ViewModel
     */
    private val viewModel by viewModel<RegistryRepository>()

    /**
     * 驗證實體
     */
    private val validator by lazy { LoginConstants() }

    /**
     * 語系代碼
     */
    private var countryCode: String? = null

    /**
     * 手機號碼
     */
    var cellphone: String? = null

    /**
     * 介面樣式設定
     */
    private lateinit var styleSetting: VisitRegisterStyleSetting

    /**
     * 密碼輸入框
     */
    private val passwordEditText: EditText?
        get() = view?.findViewById(R.id.registry_password_editText)

    /**
     * 再一次輸入密碼的輸入框
     */
    private val rePasswordEditText: EditText?
        get() = view?.findViewById(R.id.registry_password_again_editText)

    /**
     * 密碼錯誤訊息
     */
    private val passwordErrorInfoTextView: TextView?
        get() = view?.findViewById(R.id.password_error_info_textView)

    /**
     * 再一次輸入密碼錯誤訊息
     */
    private val inputErrorInfoTextView: TextView?
        get() = view?.findViewById(R.id.password_again_error_info_textView)

    /**
     * 發送請求按鈕
     */
    private val sendRequestButton: Button?
        get() = view?.findViewById(R.id.registry_sendRequest_button)

    /**
     * If an argument key is missing, its field stays null. A null cellphone makes submitPassword
     * return before any validation, and a null countryCode makes it return just before the
     * request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * 接收Bundle的資料
         */
        arguments?.let {
            /**
             * 語系代碼
             */
            countryCode = it.getString(KEY_ARGUMENT_COUNTRY_CODE)
            /**
             * 手機號碼
             */
            cellphone = it.getString(KEY_ARGUMENT_CELLPHONE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.visit_bind_fragment_registry_cellphone_password,
            container,
            false
        )
    }

    /**
     * styleSetting is lateinit and is first assigned here. submitPassword and showErrorState read
     * it, so they can run only after this method, which the click wiring below ensures.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere on the root view that no child consumes hides the soft keyboard.
        view.setOnClickListener {
            /**
             * 隱藏虛擬鍵盤
             */
            activity?.run { hideKeyboard() }
        }

        /**
         * 取得動態設定的樣式
         */
        styleSetting = (activity as? StyleSettingsProvider)?.getRegisterStyle()
            ?: VisitRegisterStyleSetting(
                R.color.visit_bind_normal_backgroundColor,
                R.color.visit_bind_generalTextColor,
                R.color.visit_bind_countryCode_spinner_textColor,
                R.color.visit_bind_cellphone_divideLineColor,
                R.color.visit_bind_generalTextColor,
                android.R.color.black,
                R.color.visit_bind_editText_hint_textColor,
                android.R.color.transparent,
                R.dimen.visit_bind_editText_borderWidth,
                android.R.color.white,
                R.color.visit_bind_editText_error_color,
                R.color.visit_bind_editText_error_color,
                R.color.visit_bind_cellphone_divideLineColor,
                ButtonStyleSetting(
                    R.color.loginlibrary_sendRequest_button_enable_color,
                    R.color.loginlibrary_sendRequest_button_active_color,
                    android.R.color.transparent,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_sendRequest_button_unable_color,
                    android.R.color.transparent,
                    android.R.color.transparent,
                    R.color.loginlibrary_sendRequest_button_unable_color,
                    R.dimen.loginlibrary_sendRequest_button_unable_borderWidth
                ),
                true
            )

        /**
         * 設定 title
         */
        (activity as? AppCompatActivity)?.apply {
            val title = getString(R.string.visit_bind_registry_cellphone_title)
            // The toolbar and its title view are looked up in this fragment's own layout, and
            // requireView() and view refer to the same root here.
            val toolbar = requireView().findViewById<Toolbar>(R.id.normal_toolbar)
            val titleTextView = view.findViewById<TextView>(R.id.toolbar_title_textView)
            setupToolbar(
                appCompatActivity = this,
                title = title,
                toolbar = toolbar,
                toolbarTitleTextView = titleTextView,
            )
        }

        /**
         * 是否要使用預設的樣式
         */
        if (!styleSetting.useDefaultStyle) {
            /**
             * 設定背景
             */
            val cellphoneContainer =
                getView()?.findViewById<ConstraintLayout>(R.id.registry_cellphone_full_constraintLayout)
            // backgroundColor holds a color resource id, and setBackgroundResource resolves it
            // into a drawable for the container.
            cellphoneContainer?.setBackgroundResource(styleSetting.backgroundColor)

            /**
             * 文字顏色
             */
            getView()?.findViewById<TextView>(R.id.toolbar_title_textView)
                ?.setTextColor(ContextCompat.getColor(requireContext(), styleSetting.titleTextColor))

            /**
             * 顯示文字顏色
             */
            getView()?.findViewById<EditText>(R.id.registry_password_editText)?.run {
                applyTextColors(this, styleSetting)
            }

            /**
             * 再一次顯示文字顏色
             */
            getView()?.findViewById<EditText>(R.id.registry_password_again_editText)?.run {
                applyTextColors(this, styleSetting)
            }

            /**
             * 設定 backgroundColor 改成純色塊
             */
            val backgroundColor =
                ContextCompat.getColor(requireContext(), styleSetting.editTextBackgroundColor)

            /**
             * 密碼
             */
            (getView()?.findViewById<EditText>(R.id.registry_password_editText)?.background?.mutate() as? GradientDrawable)?.run {
                // mutate() gives this EditText its own drawable state, so setColor does not
                // repaint other views that share the same background resource. The as? cast skips
                // the step without error when the background is not a GradientDrawable.
                setColor(backgroundColor)
            }

            /**
             * 再一次密碼
             */
            (getView()?.findViewById<EditText>(R.id.registry_password_again_editText)?.background?.mutate() as? GradientDrawable)?.run {
                // The same fill colour is applied to the confirmation field, again on a mutated
                // copy of its background.
                setColor(backgroundColor)
            }

            /**
             * 設定輸入框的框線
             */
            getView()?.findViewById<EditText>(R.id.registry_password_editText)
                ?.run { applyEditTextBackground(this) }

            /**
             * 設定輸入框的框線
             */
            getView()?.findViewById<EditText>(R.id.registry_password_again_editText)
                ?.run { applyEditTextBackground(this) }

            /**
             * 在一次輸入密碼錯誤訊息顯示的文字顏色
             */
            inputErrorInfoTextView?.run {
                // Both error messages get the same errorInfoTextColor. This one goes through the
                // getter, and the next one goes through a direct lookup of the same kind.
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        styleSetting.errorInfoTextColor
                    )
                )
            }

            /**
             * 密碼錯誤訊息顯示的文字顏色
             */
            getView()?.findViewById<TextView>(R.id.password_error_info_textView)?.run {
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        styleSetting.errorInfoTextColor
                    )
                )
            }

            /**
             * 發送請求樣式
             */
            sendRequestButton?.run {
                // The button's background and text colour both come from
                // styleSetting.buttonStyleSetting through the shared extension helpers.
                background = getButtonBackground(
                    context = requireContext(),
                    buttonStyleSetting = styleSetting.buttonStyleSetting
                )
            }
            sendRequestButton?.run {
                /**
                 * 文字顏色
                 */
                setTextColor(
                    getButtonTextColor(
                        context = requireContext(),
                        buttonStyleSetting = styleSetting.buttonStyleSetting
                    )
                )
            }

            /**
             * 密碼提示文字顏色
             */
            val passwordInputColor =
                ContextCompat.getColor(requireContext(), styleSetting.inputInfoTextColor)
            // One resolved colour value is reused for both password hint labels.
            getView()?.findViewById<TextView>(R.id.password_input_info_textView)
                ?.setTextColor(passwordInputColor)

            /**
             * 再一次輸入密碼提示文字顏色
             */
            getView()?.findViewById<TextView>(R.id.password_again_input_info_textView)
                ?.setTextColor(passwordInputColor)

        }
        // Clicking the button is one path into submitPassword, and it can happen only after
        // styleSetting has been assigned above.
        sendRequestButton?.setOnClickListener {
            submitPassword()
        }

        // Binding to viewLifecycleOwner removes the observers when the view is destroyed. When the
        // view is recreated, a new set is added without piling up old ones.
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            RegistryErrorObserver(this)
        )

        viewModel.successLiveData.observe(
            viewLifecycleOwner,
            NavigateSuccessObserver(this)
        )
    }

    /**
     * Removing the watchers here pairs with adding them in onResume, so repeated pause and resume
     * cycles never register the fragment twice on the same field.
     */
    override fun onPause() {
        passwordEditText?.removeTextChangedListener(this)
        rePasswordEditText?.removeTextChangedListener(this)
        (activity as? LoginContainerController)?.setBackPressHandler(null)
        // The keyboard is hidden so it does not stay open over whatever screen follows.
        activity?.hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        passwordEditText?.addTextChangedListener(this)
        rePasswordEditText?.addTextChangedListener(this)
        // The editor action listener is set on the confirmation field only and receives this
        // fragment.
        rePasswordEditText?.setOnEditorActionListener(DoneActionListener(this))
        val giveUpAction = RegistryGiveUpAction(this)
        // A new interceptor, created with true and wrapping the give-up action, is built on every
        // resume and installed as the container's back handler. goBack later finds it through
        // getBackPressHandler.
        val resultListener = BackInterceptor(true, giveUpAction)
        (activity as? LoginContainerController)?.setBackPressHandler(resultListener)
        super.onResume()
    }

    /**
     * When validating fields does not pass，to set the style of error state(EditText)
     *
     * @param view is TextView
     */
    private fun showErrorState(view: View?, editText: EditText?) {
        // The message view is made visible first, and then the field's background is turned into
        // the error look.
        view?.visibility = View.VISIBLE
        /**
         * 設定錯誤输入的框線
         */
        (editText?.background?.mutate() as? GradientDrawable)?.run {
            setColor(
                ContextCompat.getColor(
                    requireContext(),
                    styleSetting.editTextBackgroundColor
                )
            )

            // getDimension returns pixels as a float, and toInt truncates it, so 2.75px becomes a
            // 2px stroke.
            val width =
                resources.getDimension(R.dimen.visit_bind_editText_error_border_width).toInt()
            // The stroke replaces whatever border applyEditTextBackground drew, and it stays until
            // submitPassword sets a fresh background.
            setStroke(
                width,
                ContextCompat.getColor(
                    requireContext(),
                    styleSetting.editTextErrorBorderColor
                )
            )
        }
    }

    //<editor-fold desc="與TextWatcher相關">
    override fun afterTextChanged(s: Editable?) {
        // The Editable argument is ignored, and both fields are read directly, because the same
        // watcher is attached to each of them. For example, password "abc" with an empty
        // confirmation gives 0 < 3 && 0 < 0, so the button is disabled.
        sendRequestButton?.isEnabled =
            0 < (passwordEditText?.text?.length ?: 0) && 0 < (rePasswordEditText?.text?.length
                ?: 0)
    }

    /**
     * The interface requires this callback, but only afterTextChanged does any work.
     */
    override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
    }

    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {
    }
    //</editor-fold>

    /**
     * 按下發送註冊要求
     */
    fun submitPassword() {
        /**
         * 顯示密碼錯誤訊息不見
         */
        passwordErrorInfoTextView?.visibility = View.GONE

        /**
         * 將底色設定正常
         */
        passwordEditText?.background =
            getShapeBackground(
                context = requireContext(),
                resId = R.drawable.visit_bind_shape_edittext_normal_background,
                colorResId = styleSetting.editTextBackgroundColor
            )
        // Replacing the background clears any error stroke left from an earlier attempt, and the
        // border helper then puts back the normal outline.
        passwordEditText?.run { applyEditTextBackground(this) }

        /**
         * 顯示再一次輸入密碼錯誤訊息不見
         */
        inputErrorInfoTextView?.visibility = View.GONE

        /**
         * 將底色設定正常
         */
        rePasswordEditText?.background =
            getShapeBackground(
                context = requireContext(),
                resId = R.drawable.visit_bind_shape_edittext_normal_background,
                colorResId = styleSetting.editTextBackgroundColor
            )
        // The confirmation field is reset the same way, before any validation, so stale error
        // visuals never survive a new attempt.
        rePasswordEditText?.run { applyEditTextBackground(this) }

        // These early returns happen after the reset. A missing cellphone or an unavailable field
        // therefore leaves a clean screen with no error shown.
        val cellphone = cellphone ?: return
        val password = passwordEditText?.text?.toString() ?: return
        val rePassword = rePasswordEditText?.text?.toString() ?: return

        // with(validator) makes the LoginConstants instance the receiver for the isPhone and
        // isPassword checks below.
        with(validator) {

            // An invalid cellphone blocks the request through isOpenSubmit, but no field is marked
            // for it.
            val isCellphone = cellphone.isPhone()

            val isPassword = password.isPassword()

            // The comparison is exact string equality, case-sensitive and without trimming, so
            // "Abc1 " and "Abc1" do not match.
            val isTheSame = (password == rePassword)

            /**
             * 是否打開送出密碼按鈕
             */
            val isOpenSubmit = isCellphone && isPassword && isTheSame

            /**
             * 檢查密碼格式
             */
            if (!isPassword) {
                /**
                 * 顯示錯誤訊息
                 */
                showErrorState(passwordErrorInfoTextView, passwordEditText)
            }

            /**
             * 兩次使用密碼是否一樣
             */
            if (!isTheSame) {
                /**
                 * 顯示錯誤訊息
                 */
                showErrorState(inputErrorInfoTextView, rePasswordEditText)
            }

            /**
             * 要送出了
             */
            if (isOpenSubmit) {
                // The password checks have already passed here. A null countryCode still ends the
                // attempt silently, with no message.
                val countryCode = countryCode ?: return
                // The SMS code is read at submit time rather than in onCreate. A missing key or
                // missing arguments both yield an empty string.
                val smsCode = arguments?.getString(KEY_ARGUMENT_SMS_CODE, "") ?: ""
                viewModel.apply {
                    // The request runs in viewModelScope, so it is not tied to this fragment's
                    // view. It is cancelled only when the view model is cleared.
                    this.viewModelScope.launch {
                        /**
                         * 帳號註冊請求
                         */
                        RegistryRequestAction(
                            this@apply,
                            countryCode,
                            cellphone,
                            smsCode,
                            password
                        )()
                    }
                }
            }

        }
    }

    /**
     * 設定EditText邊框狀態
     */
    private fun applyEditTextBackground(view: View) {
        /**
         * 取得動態設定的樣式
         */
        val registerStyle = (activity as? StyleSettingsProvider)?.getRegisterStyle()
            ?: VisitRegisterStyleSetting(
                R.color.visit_bind_normal_backgroundColor,
                R.color.visit_bind_generalTextColor,
                R.color.visit_bind_countryCode_spinner_textColor,
                R.color.visit_bind_cellphone_divideLineColor,
                R.color.visit_bind_generalTextColor,
                android.R.color.black,
                R.color.visit_bind_editText_hint_textColor,
                android.R.color.transparent,
                R.dimen.visit_bind_editText_borderWidth,
                android.R.color.white,
                R.color.visit_bind_editText_error_color,
                R.color.visit_bind_editText_error_color,
                R.color.visit_bind_cellphone_divideLineColor,
                ButtonStyleSetting(
                    R.color.loginlibrary_sendRequest_button_enable_color,
                    R.color.loginlibrary_sendRequest_button_active_color,
                    android.R.color.transparent,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_generalTextColor,
                    R.color.loginlibrary_sendRequest_button_unable_color,
                    android.R.color.transparent,
                    android.R.color.transparent,
                    R.color.loginlibrary_sendRequest_button_unable_color,
                    R.dimen.loginlibrary_sendRequest_button_unable_borderWidth
                ),
                true
            )

        /**
         * 設定框線顏色與寬度
         */
        applyViewStyle(
            requireContext(),
            view,
            registerStyle.phoneEditTextBorderColor,
            registerStyle.phoneEditTextBorderWidth
        )
    }

    /**
     * 設定Editext文字顏色
     */
    private fun applyTextColors(
        editText: EditText,
        registerStyle: VisitRegisterStyleSetting
    ) {
        // The password fields reuse the phone-number input text and hint colours from the style
        // settings.
        editText.setTextColor(ContextCompat.getColor(requireContext(), registerStyle.phoneNumberInputTextColor))
        editText.setHintTextColor(ContextCompat.getColor(requireContext(), registerStyle.phoneNumberInputTextHintColor))
    }

    /**
     * 取消註冊成功後的頁面
     */
    fun goBack() {
        (activity as? LoginContainerController)
            ?.getBackPressHandler()
            ?.let { it as? BackInterceptor }
            ?.also {
                // The installed handler is switched off, and only if it is a BackInterceptor. This
                // way the onBackPressed call that follows is not caught by the interceptor that
                // onResume enabled.
                it.enabled = false
            }
        activity?.onBackPressed()
    }

    /**
     * Completion and error callbacks are received but need no action on this screen.
     */
    override fun onCompleted(success: Boolean, error: LoginError?, action: ApiAction?) {}
    override fun onError(success: Boolean, error: LoginError?, action: ApiAction?) {}

    override fun onCancelled(success: Boolean, error: LoginError?, action: ApiAction?) {

        // A cancellation with no error object is ignored.
        val canceledType: LoginError = error ?: return

        // This compares the enum's ordinal position, not a named constant, so adding or reordering
        // LoginError entries changes which cases match. For example, an error declared 16th has
        // ordinal 15 and goes back, while ordinal 14 does nothing.
        when (canceledType.ordinal) {

            /**
             * 特定的錯誤類型時返回上一頁
             */
            13, 15, 21 -> goBack()

        }

    }

    /**
     * A caller must put string values under these keys in the arguments bundle before the fragment
     * is created.
     */
    companion object {
        /**
         * UIBundle 傳遞的 key 所需資料 : countryCode, cellphone
         */
        const val KEY_ARGUMENT_COUNTRY_CODE: String = "argument_country_code_key"
        const val KEY_ARGUMENT_CELLPHONE: String = "argument_cellphone"
        /**
         * The SMS code key is optional, because submitPassword falls back to an empty string when
         * it is absent.
         */
        const val KEY_ARGUMENT_SMS_CODE: String = "argument_sms_code"
    }
}
