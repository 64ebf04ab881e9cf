/*
 * Runs a phone verification-code screen: it reads its settings from arguments or saved state,
 * shows the number and a per-second countdown, and submits or re-requests the code through a view
 * model. onResume attaches the text watcher, restyles the page and restarts the countdown, and
 * onPause stops the countdown and detaches the listeners, so the two calls must stay paired.
 * Countdown ticks are posted to the main-thread handler and each one checks a shared ToggleFlag,
 * so replacing the flag stops older tick chains. Dialog results return through onError and
 * onCancelled, which act on the dialog type that showErrorDialog stored.
 */
package app.visit.bind.verify

import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import f.a.a.d.logging.LoggerAdapter as AnalyticsApi
import app.analytics.flow.CustomLoginEvent
import app.visit.extension.applyHorizontalPadding
import app.visit.extension.getButtonBackground
import app.visit.extension.getButtonTextColor
import app.visit.extension.hideKeyboard
import app.visit.extension.setupToolbar
import f.a.a.d.login.VerifyData
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginError
import f.a.a.d.login2.LoginContainerController
import f.a.a.d.login2.StyleSettingsProvider
import f.a.a.a.base.BaseFragment
import app.visit.bind.registry.BackInterceptor
import f.a.a.a.sms.SmsViewModel
import com.privovio.loginlibrary.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class VerifyCodeFragment() : BaseFragment(), TextWatcher
{
    // A mutable token that one countdown chain captures; setting enabled to false makes that
    // chain's next tick do nothing, even after timerFlag points to a newer instance.
    class ToggleFlag(var enabled: Boolean)

    // Set only by showErrorDialog; onError and onCancelled branch on its ordinal, and while it is
    // null neither of them acts.
    private var operationCode: LoginDialogType? = null

    // While true, the back-press handler is neither installed nor cleared, and dialog callbacks
    // return at once.
    var finishing = false
    private var verifyType = 1
    private var durationSeconds = -1
    // Counts down to the code's expiry; the default of -1 counts as already finished, so no tick
    // is posted and submit stays disabled.
    private var remainingSeconds = -1
    // Decremented on every tick together with remainingSeconds and may go below zero; any value of
    // 0 or less makes the resend button clickable.
    private var resendInterval = -1

    // Reassigned by applyStyleSettings, so it must be read at the moment a tick chain starts, not
    // later.
    private var timerFlag = ToggleFlag(true)
    // Built on first access in onViewCreated, using the remainingSeconds and resendInterval values
    // at that moment; NONE is used because it is touched only on the main thread.
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<VerifyViewModel> { parametersOf(VerifyData(verifyCodeDuration = remainingSeconds, verifyCodeResendInterval = resendInterval)) }
    }
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<SmsViewModel>() }

    var cellphone = ""
    var countryCode = ""
    var password = ""

    private val handler = Handler(Looper.getMainLooper())

    var pageTitle = ""

    /**
     * 讀取argument
     *
     * @param bundle
     */
    private fun readArguments(bundle: Bundle?) {
        bundle?.let {
            verifyType = it.getInt("VerifyTypeKey", 1)
            remainingSeconds = it.getInt("verify_code_duration_key", -1)
            durationSeconds = it.getInt("verify_code_duration_num_key", -1)
            resendInterval = it.getInt("verify_code_resend_interval_key", -1)
            countryCode = it.getString("country_code_key", "")
            cellphone = it.getString("cellphone_key", "")
            password = it.getString("password_key", "")
            // pageTitle is written in onSaveInstanceState as well, so a restore keeps it.
            pageTitle = it.getString("verify_page_title_key", "")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Submit is enabled only when the code has not expired and the field is non-empty; after
    // expiry, typing cannot enable it.
    override fun afterTextChanged(s: Editable?) {
        if (isCountdownFinished()) {
            requireView().findViewById<Button>(R.id.sendRequest_button).isEnabled = false
        }
        else {
            requireView().findViewById<Button>(R.id.sendRequest_button).isEnabled = s.isNullOrEmpty().not()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read first and saved state second. When saved state is non-null, every field
        // is overwritten by its value or by the default, because each key is read with a default.
        readArguments(arguments)
        readArguments(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.visit_bind_fragment_verify, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The flag is disabled before anything else, so a tick already queued does nothing while the
    // fragment is paused.
    override fun onPause() {
        timerFlag.enabled = false
        requireView().findViewById<EditText>(R.id.verify_code_editText).removeTextChangedListener(this)
        unregisterStatusListener()
        activity?.also {
            it.hideKeyboard()
        }
        super.onPause()
    }

    /**
     * resume
     */
    override fun onResume() {
        // The watcher is added here and removed in onPause, so one resume/pause cycle never
        // registers it twice.
        requireView().findViewById<EditText>(R.id.verify_code_editText).apply {
            addTextChangedListener(this@VerifyCodeFragment)
            setOnEditorActionListener(VerifyEditorActionListener(this@VerifyCodeFragment))
        }
        // Also restarts the countdown from the current remainingSeconds, which is how the timer
        // resumes after a pause.
        applyStyleSettings()

        // The interceptor lets the activity route back presses to VerifyGiveUpAction; goBack turns
        // it off to let a back press through.
        if (!finishing) {
            val verifyGiveUpAction = VerifyGiveUpAction(this)
            val backInterceptor = BackInterceptor(true, verifyGiveUpAction)
            (activity as? LoginContainerController)?.setBackPressHandler(backInterceptor)
        }

        super.onResume()
    }

    // Keys and values mirror configure, so readArguments restores the current countdown values
    // rather than the initial ones.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putInt("VerifyTypeKey", verifyType)
            putInt("verify_code_duration_num_key", durationSeconds)
            putInt("verify_code_duration_key", remainingSeconds)
            putInt("verify_code_resend_interval_key", resendInterval)
            putString("country_code_key", countryCode)
            putString("cellphone_key", cellphone)
            putString("password_key", password)
            putString("verify_page_title_key", pageTitle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener {
            activity?.also {
                it.hideKeyboard()
            }
        }

        // 初始化 toolbar
        (activity as? AppCompatActivity)?.run {
            setupToolbar(
                appCompatActivity = this,
                title = pageTitle,
                toolbar = requireView().findViewById<Toolbar>(R.id.normal_toolbar),
                toolbarTitleTextView = requireView().findViewById<TextView>(R.id.toolbar_title_textView)
            )
        }

        requireView().findViewById<Button>(R.id.sendRequest_button)?.apply {
            setOnClickListener { onSubmitClicked() }
        }

        viewModel.secondState.observe(viewLifecycleOwner, GuestLoginObserver(this@VerifyCodeFragment))
        // skipHeld is true only when the view is rebuilt from saved state.
        viewModel.verifyLiveData.observe(viewLifecycleOwner, VerifyDataObserver(this@VerifyCodeFragment, skipHeld = savedInstanceState != null))
        viewModel.firstState.observe(viewLifecycleOwner, VerifyErrorObserver(this@VerifyCodeFragment))
        sharedViewModel.eventLiveData.observe(viewLifecycleOwner, CellphoneFillObserver(this@VerifyCodeFragment))
    }

    // The apiAction argument is not forwarded; ApiAction.DEFAULT is always passed to the base
    // dialog.
    public override fun showErrorDialog(code: LoginDialogType, apiAction: ApiAction, fromYT: Boolean) {
        this.operationCode = code
        super.showErrorDialog(code, ApiAction.DEFAULT, fromYT)
    }

    override fun onError(isSuccess: Boolean, error: LoginError?, serverApiAction: ApiAction?) {
        // Once finishing is set, dialog results no longer navigate or request a new code.
        if (finishing) {
            return
        }

        // 依對話框類型的序位處理
        when (operationCode?.ordinal) {
            17 -> {
                goBack()
            }
        }
    }

    override fun onCancelled(isSuccess: Boolean, error: LoginError?, serverApiAction: ApiAction?) {
        if (finishing) {
            return
        }

        // 依對話框類型的序位處理
        when (operationCode?.ordinal) {
            // Ordinals 12 and 23 leave the screen when the dialog is cancelled, while ordinal 17
            // requests a new code; other types, or no stored type, do nothing.
            12, 23 -> {
                goBack()
            }
            17 -> {
                requestVerifyCode()
            }
        }
    }

    override fun onCompleted(isSuccess: Boolean, error: LoginError?, serverApiAction: ApiAction?) {
    }

    // Fields are set directly and also stored in arguments, so the values survive recreation
    // through onCreate. A null password or title is stored as null but read back as an empty
    // string, because getString with a default returns the default for null values.
    fun configure(
        verifyType: Int,
        durationSeconds: Int,
        remainingSeconds: Int,
        resendInterval: Int,
        countryCode: String,
        cellphone: String,
        password: String?,
        pageTitle: String?
    ) {
        val bundle = Bundle()
        bundle.putInt("VerifyTypeKey", verifyType)
        bundle.putInt("verify_code_duration_num_key", durationSeconds)
        bundle.putInt("verify_code_duration_key", remainingSeconds)
        bundle.putInt("verify_code_resend_interval_key", resendInterval)
        bundle.putString("country_code_key", countryCode)
        bundle.putString("cellphone_key", cellphone)
        bundle.putString("password_key", password)
        bundle.putString("verify_page_title_key", pageTitle)

        arguments = bundle
        this.verifyType = verifyType
        this.durationSeconds = durationSeconds
        this.remainingSeconds = remainingSeconds
        this.resendInterval = resendInterval
        this.countryCode = countryCode
        this.cellphone = cellphone
        this.password = password ?: ""
        this.pageTitle = pageTitle ?: ""

        // Restyles and restarts the countdown with the new values; applyStyleSettings calls
        // requireView, so the view must already exist by the time this runs.
        activity?.runOnUiThread {
            applyStyleSettings()
        }
    }

    /**
     * 反註冊
     */
    fun unregisterStatusListener() {
        // Clears the back handler only while not finishing, matching the guard in onResume.
        if (!finishing) {
            (activity as? LoginContainerController)?.setBackPressHandler(null)
        }
    }

    /**
     * 倒數秒數更新
     */
    private fun startCountdown() {
        if (isCountdownFinished()) {
            timerFlag.enabled = false
            return
        }

        // Captured now, so a later swap of timerFlag disables this chain without touching the new
        // one.
        val pendingFlag = timerFlag
        handler.postDelayed(
            {
                when (pendingFlag.enabled) {
                    true -> {
                        // Trace with remainingSeconds 3 and resendInterval 1: the first tick gives
                        // 2 and 0 and enables resend; the second gives 1 and -1; the third reaches
                        // 0 and shows the overtime dialog, ending the chain.
                        remainingSeconds--
                        resendInterval--

                        if (isCountdownFinished()) {
                            requireView().findViewById<Button>(R.id.sendRequest_button).apply {
                                isEnabled = false
                            }
                            val code = LoginDialogType.OPERATION_OVERTIME
                            showErrorDialog(code, ApiAction.DEFAULT, false)
                            return@postDelayed
                        }

                        updateResendButton()
                        // Re-posts itself for the next second; the chain ends only at expiry or
                        // when its flag is disabled.
                        startCountdown()
                    }
                    false -> {
                    }
                }
            },
            1000
        )
    }

    /**
     * 返回行為
     */
    fun goBack() {
        (activity as? LoginContainerController)?.getBackPressHandler()?.also {
            // Turning the interceptor off lets onBackPressed go through instead of being caught
            // again.
            if (it is BackInterceptor) {
                it.enabled = false
            }
        }
        activity?.onBackPressed()
    }

    /**
     * apply 樣式設定
     */
    private fun applyStyleSettings() {
        // 沒有設定 或 使用預設
        val verifyStyle = (activity as? StyleSettingsProvider)?.getVerifyStyle()
        // Colors and backgrounds change only for a non-default style; the text and countdown setup
        // below runs in every case.
        if (verifyStyle != null && !verifyStyle.isDefaultStyle) {
            val context = requireContext()
            // 標題
            requireView().findViewById<TextView>(R.id.toolbar_title_textView).apply {
                setTextColor(ContextCompat.getColor(context, verifyStyle.toolbarTitleTextColor))
            }
            // 頁面背景圖
            requireView().findViewById<ConstraintLayout>(R.id.verify_page_constraintLayout).apply {
                setBackgroundResource(verifyStyle.pageBackground)
            }

            // 輸入訊息
            requireView().findViewById<TextView>(R.id.verify_messageInfo_textView).apply {
                setTextColor(ContextCompat.getColor(context, verifyStyle.messageInfoTextColor))
            }

            // 手機號碼
            requireView().findViewById<TextView>(R.id.verify_account_textView).apply {
                setTextColor(ContextCompat.getColor(context, verifyStyle.accountTextColor))
            }

            // 傳送驗證碼到本帳號
            requireView().findViewById<TextView>(R.id.verify_code_input_info_textView).apply {
                setTextColor(ContextCompat.getColor(context, verifyStyle.codeInputInfoTextColor))
            }

            requireView().findViewById<EditText>(R.id.verify_code_editText).apply {
                setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, verifyStyle.codeTextColor)))
                setHintTextColor(ContextCompat.getColor(context, verifyStyle.codeHintTextColor))
            }

            // mutate() keeps the color change on this view's drawable only, not on others that
            // share the same resource.
            requireView().findViewById<TextView>(R.id.verify_editText_background_textView).apply {
                (background.mutate() as? GradientDrawable)?.also { drawable ->
                    drawable.setColor(ContextCompat.getColor(context, verifyStyle.codeBackgroundColor))
                }

                applyHorizontalPadding(context, this, verifyStyle.codeEditTextPaddingLeft, verifyStyle.codeEditTextPaddingRight)
            }

            requireView().findViewById<Button>(R.id.sendRequest_button).apply {
                this.background = getButtonBackground(context, verifyStyle.sendButtonStyle)
                this.setTextColor(getButtonTextColor(context, verifyStyle.sendButtonStyle))
            }
        }

        // Stops any running tick chain and installs a fresh flag before startCountdown, so
        // repeated calls from onResume or configure do not leave two chains decrementing the
        // counters.
        timerFlag.enabled = false
        timerFlag = ToggleFlag(true)
        requireView().findViewById<TextView>(R.id.verify_account_textView).apply {
            // Leading zeros are dropped after the country code; for example, "0912" is shown as
            // "912".
            text = getString(R.string.visit_bind_verify_cellphone_text, countryCode, cellphone.trimStart('0'))
        }

        requireView().findViewById<TextView>(R.id.verify_code_input_info_textView).apply {
            // Whole minutes by integer division: 300 gives 5, 90 gives 1, and -1 gives 0.
            text = getString(R.string.visit_bind_verify_code_editInfo_textView, (durationSeconds / 60))
        }
        updateResendButton()

        requireView().findViewById<Button>(R.id.reSend_verifyCode_button).setOnClickListener {
            onResendClicked()
        }

        startCountdown()
    }

    private fun isCountdownFinished(): Boolean {
        // Zero and negative both count as expired, including the -1 default.
        return remainingSeconds <= 0
    }

    /**
     * 驗證碼送出按鈕 行為
     */
    fun onSubmitClicked() {
        // The event is logged on every click, whether or not the code has expired.
        AnalyticsApi.logEvent(CustomLoginEvent("REG_VisitorPhoneCertificate_click", true))
        if (isCountdownFinished()) {
            requireView().findViewById<Button>(R.id.sendRequest_button).isEnabled = false
            val errorCode = LoginDialogType.OPERATION_OVERTIME
            showErrorDialog(errorCode, ApiAction.DEFAULT, false)
        }
        else {
            val verifyCode = requireView().findViewById<EditText>(R.id.verify_code_editText).text.toString()
            viewModel.submitVerifyCode(
                countryCode = countryCode.removePrefix("+"), cellphone = cellphone, verifyCode = verifyCode
            )
        }
    }

    /**
     * 請求驗證碼
     */
    private fun requestVerifyCode() {
        viewModel.resendVerifyCode(countryCode, cellphone)
    }

    /**
     * "重設驗證碼" 按鈕：樣式、行為設定
     */
    private fun updateResendButton() {
        // 等待中
        if (resendInterval > 0) {
            // While waiting, the button is plain, not underlined and disabled, and it shows the
            // seconds left.
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).apply {
                this.typeface = Typeface.DEFAULT
                paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                text = getString(R.string.visit_bind_reSend_waitingTime_text, resendInterval)
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(), (this@VerifyCodeFragment.activity as? StyleSettingsProvider)?.getVerifyStyle()?.resendWaitingTextColor
                        ?: R.color.visit_bind_reSend_verifyCode_waiting_textColor
                    )
                )
                isEnabled = false
            }
        }
        else {
            // 可點擊
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).apply {
                // Once the interval has passed, the button is bold, underlined and enabled.
                this.typeface = Typeface.DEFAULT_BOLD
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text = getString(R.string.visit_bind_reSend_verifyCode_text)
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        (this@VerifyCodeFragment.activity as? StyleSettingsProvider)?.getVerifyStyle()?.resendTextColor ?: R.color.visit_bind_reSend_verifyCode_textColor
                    )
                )
                isEnabled = true
            }
        }
    }

    /**
     * "重設驗證碼" 點擊
     */
    private fun onResendClicked() {
        // resendInterval is not reset here, so the button stays clickable unless another part of
        // the program changes that value.
        requestVerifyCode()
    }
}
