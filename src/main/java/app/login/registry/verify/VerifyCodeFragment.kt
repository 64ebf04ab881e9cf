/*
 * Runs the screen where a user types a texted verification code for a phone number, counts down
 * how long the code stays valid and how long until a resend is allowed, and submits the code for
 * checking. Counters and phone details come from arguments or saved state in onCreate, and
 * showVerifyPage replaces them after every resend. applyStyle restyles the views, swaps in a fresh
 * TimerState and starts the one-second countdown; onPause halts it by deactivating that state. The
 * result callbacks use lastEventCode, which showErrorDialog sets, to choose between going back,
 * resending or doing nothing, and they skip all of this while ignoreCallbacks is true.
 */
package app.login.registry.verify

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import f.a.a.a.base.BaseFragment
import app.login.cellphone.CellphoneCheckVerifyCodeService
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginError
import app.login.register.BackPressedCallback
import app.login2.PhoneCallback as CheckVerifyCodeCallback
import app.login2.VerifyCodeSender as SmsVerifyCodeSender
import f.a.a.d.sms.SmsConsentHelper
import app.login.session.LoginUtils as StyleUtils
import f.a.a.a.sms.SmsViewModel
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The fragment registers itself as the code field's TextWatcher in onResume and removes itself in
 * onPause, so afterTextChanged runs only while the page is resumed.
 */
class VerifyCodeFragment : BaseFragment(), TextWatcher {

    companion object {
        private const val VERIFY_TYPE_KEY = "VerifyTypeKey"

        private const val VERIFY_CODE_DURATION_NUM_KEY = "VerifyCodeDurationNumKey"

        private const val VERIFY_CODE_DURATION_KEY = "VerifyCodeDurationKey"

        private const val VERIFY_CODE_RESEND_INTERVAL_KEY = "VerifyCodeResendIntervalKey"

        private const val COUNTRY_CODE_KEY = "CountryCodeKey"

        private const val CELLPHONE_KEY = "CellphoneKey"

        private const val PASSWORD_KEY = "Password_Key"

        private const val PAGE_TITLE_KEY = "Vrify_Page_Title_Key"

        /**
         * Builds the Bundle that showVerifyPage installs as arguments. It uses the same keys that
         * onSaveInstanceState writes, so restoreArguments can read either bundle. A null password
         * or title is stored as null, and restoreArguments later turns it into its default.
         */
        private fun newArguments(
            verifyType: Int, verifyCodeDurationNum: Int, verifyCodeDuration: Int, resendInterval: Int,
            countryCode: String, cellphone: String, password: String?, pageTitle: String?
        ): Bundle = Bundle().apply {
            putInt(VERIFY_TYPE_KEY, verifyType)
            putInt(VERIFY_CODE_DURATION_NUM_KEY, verifyCodeDurationNum)
            putInt(VERIFY_CODE_DURATION_KEY, verifyCodeDuration)
            putInt(VERIFY_CODE_RESEND_INTERVAL_KEY, resendInterval)
            putString(COUNTRY_CODE_KEY, countryCode)
            putString(CELLPHONE_KEY, cellphone)
            putString(PASSWORD_KEY, password)
            putString(PAGE_TITLE_KEY, pageTitle)
        }

    }

    /**
     * Type of the last error dialog shown, set by showErrorDialog; onError and onCancelled read it
     * to choose the follow-up. It stays set until the next dialog replaces it.
     */
    private var lastEventCode: LoginDialogType? = null
    /**
     * When true, the result callbacks do nothing, and onResume and onPause leave the activity's
     * backPressHandler untouched.
     */
    var ignoreCallbacks = false
    private var verifyType = 1
    /**
     * The validity and resend counters drop by one on each one-second tick. The default -1 means
     * no value was supplied, and isCodeExpired treats it as already expired.
     */
    private var codeValidityTotal = -1
    private var codeValidityRemaining = -1
    private var resendRemaining = -1
    /**
     * Each pending countdown tick checks this token. applyStyle clears the old token and replaces
     * it, so any tick already posted against the old token stops.
     */
    private var timerState: TimerState = TimerState(true)
    var cellphone = ""
    var countryCode = ""
    private var password = ""
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var pageTitle = ""
    /**
     * The lazy delegate uses no locking, and here it is only touched from main-thread lifecycle
     * code.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { this.getViewModel<SmsViewModel>() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_verify_loginlibrary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping empty page area hides the soft keyboard from whichever view has focus; nothing
        // happens if no view is focused.
        view.setOnClickListener {
            val activity = requireActivity()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                activity.currentFocus?.let {
                    imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        // pageTitle is already filled here because onCreate restores arguments before the view
        // exists.
        val title: String = pageTitle
        val activity: LoginLibraryMainActivity? = mainActivity
        val toolbar: Toolbar? = view.findViewById<Toolbar>(R.id.normal_toolbar)
        val tvTitle: TextView = view.findViewById<TextView>(R.id.toolbar_title_textView)
        tvTitle.text = title
        activity?.setSupportActionBar(toolbar)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Clears the toolbar's own title so that only tvTitle shows the page title.
        toolbar?.setTitle("")
        view.findViewById<Button>(R.id.sendRequest_button).setOnClickListener {
            onSubmitClicked()
        }
        // The observer is bound to viewLifecycleOwner, so it is removed together with the view
        // rather than the fragment.
        viewModel.eventLiveData.observe(viewLifecycleOwner, VerifyCodeObserver(this))
    }

    override fun onResume() {
        requireView().findViewById<EditText>(R.id.verify_code_editText).apply {
            this.addTextChangedListener(this@VerifyCodeFragment)
            this.setOnEditorActionListener(ImeDoneActionListener(this@VerifyCodeFragment))
        }
        // Running applyStyle here restarts the countdown that onPause stopped, from the counters'
        // current values. Time spent paused is therefore not counted down.
        applyStyle()
        if (!ignoreCallbacks) {
            // Installs an enabled BackPressedCallback wrapping a GiveUpDialogInvoker for this
            // fragment as the activity's back handler; onPause clears it again.
            mainActivity?.backPressHandler = BackPressedCallback(true, GiveUpDialogInvoker(this))
        }
        super.onResume()
    }

    override fun onPause() {
        // Stops the countdown: the next posted tick sees active as false and returns without
        // decrementing or reposting.
        timerState.active = false
        requireView().findViewById<EditText>(R.id.verify_code_editText).removeTextChangedListener(this)
        // Removes this fragment from the sender's pendingCallbacks while the page is paused.
        SmsVerifyCodeSender.pendingCallbacks.remove(this)
        if (!ignoreCallbacks) {
            mainActivity?.backPressHandler = null
        }
        getActivity()?.let { activity ->
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                activity.currentFocus?.let {
                    imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is applied second, so after recreation it overrides the counters from
        // arguments; showVerifyPage rewrites arguments on every resend so they hold the latest values. The
        // page title is read only from arguments, as onSaveInstanceState does not store it.
        restoreArguments(arguments)
        restoreArguments(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stores the live counters, so after recreation the countdown resumes from what remained
     * rather than from the original durations.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(VERIFY_TYPE_KEY, verifyType)
        outState.putInt(VERIFY_CODE_DURATION_NUM_KEY, codeValidityTotal)
        outState.putInt(VERIFY_CODE_DURATION_KEY, codeValidityRemaining)
        outState.putInt(VERIFY_CODE_RESEND_INTERVAL_KEY, resendRemaining)
        outState.putString(COUNTRY_CODE_KEY, countryCode)
        outState.putString(CELLPHONE_KEY, cellphone)
        outState.putString(PASSWORD_KEY, password)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // override for TextWatcher
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // override for TextWatcher
    }

    /**
     * Submit is enabled only while the code is still valid and the field is not empty; after
     * expiry, any edit leaves it disabled.
     */
    override fun afterTextChanged(s: Editable?) {
        if (isCodeExpired()) {
            requireView().findViewById<Button>(R.id.sendRequest_button).isEnabled = false
            return
        }
        requireView().findViewById<Button>(R.id.sendRequest_button).isEnabled = !s.isNullOrEmpty()
    }

    /**
     * Records the dialog type for the callbacks, then always shows the dialog with
     * ApiAction.DEFAULT, whatever eventCode was passed.
     */
    override fun showErrorDialog(type: LoginDialogType, eventCode: ApiAction, isRetry: Boolean) {
        lastEventCode = type
        super.showErrorDialog(type, ApiAction.DEFAULT, isRetry)
    }

    override fun onError(isSuccess: Boolean, error: LoginError?, eventCode: ApiAction?) {
        if (!ignoreCallbacks) {
            notifyResult(isSuccess, error)
            // When the five-wrong-codes dialog ends through onError, the page leaves; when the
            // same dialog ends through onCancelled, a new code is requested instead.
            if (this.lastEventCode == LoginDialogType.EVENT_WRONG_VERIFY_FIVE_TIMES) {
                navigateBack()
            }
        }
    }

    override fun onCompleted(success: Boolean, error: LoginError?, eventCode: ApiAction?) {
        if (!ignoreCallbacks) {
            notifyResult(success, error)
        }
    }

    override fun onCancelled(success: Boolean, error: LoginError?, eventCode: ApiAction?) {
        if (!ignoreCallbacks) {
            notifyResult(success, error)
            // The follow-up depends on the last dialog: giving up or the back-key dialog leaves
            // the page, five wrong codes triggers a resend, and any other type, or null, only
            // reports the error.
            when (this.lastEventCode) {
                LoginDialogType.EVENT_CONFIRM_GIVE_UP_VERIFY -> {
                    navigateBack()
                }
                LoginDialogType.EVENT_TAP_BACK_KEY -> {
                    navigateBack()
                }
                LoginDialogType.EVENT_WRONG_VERIFY_FIVE_TIMES -> {
                    sendVerifyCode()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Disables the BackPressedCallback installed in onResume before calling onBackPressed, so the
     * activity's back handling runs with this page's handler switched off.
     */
    fun navigateBack() {
        (mainActivity?.backPressHandler as? BackPressedCallback)?.enabled = false
        mainActivity?.onBackPressed()
    }

    private fun sendVerifyCode() {
        // Does nothing if the activity, its controller or its verifyCodeSender is missing. The
        // leading '+' is stripped before sending, so "+44" is sent as "44".
        mainActivity?.controller?.verifyCodeSender?.let { sender ->
            val regionCallingCode = countryCode.trimStart('+')
            val mobileNumber = cellphone
            mainActivity?.let { activity ->
                sender.sendVerifyCode(
                    regionCallingCode,
                    mobileNumber,
                    activity,
                    this,
                    { result ->
                        mainActivity?.let {
                            SmsConsentHelper.startSmsConsent(it)
                        }
                        // A new code resets both validity counters to the same duration; for
                        // example, a duration of 300 gives a total of 300 and 300 remaining.
                        // showVerifyPage then restarts the page with type 1.
                        val duration = result.verifyCodeDuration
                        showVerifyPage(
                            1, duration, duration, result.verifyCodeResendInterval,
                            countryCode, cellphone, password, pageTitle
                        )
                    },
                    { eventCode ->
                        showApiError(eventCode, ApiAction.DEFAULT)
                    }
                )
            }
        }
    }

    /**
     * Copies a bundle over the current fields; a null bundle changes nothing. Missing keys fall
     * back to 1, -1 or "", except pageTitle, which keeps its current value, so a saved-state
     * bundle without a title does not wipe the title from arguments.
     */
    private fun restoreArguments(args: Bundle?) {
        args?.apply {
            verifyType = getInt(VERIFY_TYPE_KEY, 1)
            codeValidityRemaining = getInt(VERIFY_CODE_DURATION_KEY, -1)
            codeValidityTotal = getInt(VERIFY_CODE_DURATION_NUM_KEY, -1)
            resendRemaining = getInt(VERIFY_CODE_RESEND_INTERVAL_KEY, -1)
            countryCode = getString(COUNTRY_CODE_KEY, "")
            cellphone = getString(CELLPHONE_KEY, "")
            password = getString(PASSWORD_KEY, "")
            pageTitle = getString(PAGE_TITLE_KEY, pageTitle)
        }
    }

    /**
     * Each tick runs one second later on the main handler: it checks the token captured when it
     * was posted, decrements both counters and reposts itself until the code expires. With 3
     * remaining, the ticks leave 2, then 1, then 0, at which point the overtime dialog is shown
     * and no further tick is posted.
     */
    private fun startCountdown() {
        if (isCodeExpired()) {
            // active false 時，就不再做定時 task
            timerState.active = false
            return
        }
        // This local copy ties the tick to the token that was current when it was posted. Reading
        // this.timerState inside the tick would see a newer active token and keep stale ticks
        // running alongside the new ones.
        val timerState: TimerState = this.timerState
        handler.postDelayed({
            if (!timerState.active) {
                return@postDelayed
            }
            // 每秒動作
            codeValidityRemaining--
            resendRemaining--
            // 檢查任務是否己中止
            if (isCodeExpired()) { // 己超過驗證碼有效時間, 呈現錯誤訊息 dialog 給使用者
                // At zero the submit button is disabled and the overtime dialog is shown without
                // retry; the countdown stays stopped until applyStyle starts a new one.
                this.requireView().findViewById<Button>(R.id.sendRequest_button).isEnabled = false
                this.showErrorDialog(LoginDialogType.OPERATION_OVERTIME, ApiAction.DEFAULT, isRetry = false)
                return@postDelayed
            }
            updateResendButton()
            // 遞歸執行下一次倒數計時
            startCountdown()
        }, 1000)
    }

    /**
     * While resendRemaining is positive, the resend button shows the waiting text with that
     * number, in the default typeface and waiting colour, and is disabled. At zero or below it
     * shows the resend text in bold, in the resend colour, and is enabled. Colours come from the
     * activity's verifyCodeStyle when one is present, otherwise from the library's colour
     * resources.
     */
    private fun updateResendButton() {
        if (resendRemaining > 0) {
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).typeface = Typeface.DEFAULT
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).apply {
                // Clears bit 8 of paintFlags; the other branch sets it, so the bit follows whether
                // resend is available.
                this.paintFlags = this.paintFlags and 8.inv()
            }
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).text =
                getString(R.string.loginlibrary_reSend_waitingTime_text, resendRemaining)
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).setTextColor(
                StyleUtils.resolveColor(
                    mainActivity?.verifyCodeStyle?.resendWaitingTextColor
                        ?: R.color.loginlibrary_reSend_verifyCode_waiting_textColor,
                    requireContext()
                )
            )
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).isEnabled = false
        } else {
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).apply {
                this.typeface = Typeface.DEFAULT_BOLD
            }
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).apply {
                this.paintFlags = this.paintFlags or 8
            }
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).text =
                getString(R.string.loginlibrary_reSend_verifyCode_text)
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).setTextColor(
                StyleUtils.resolveColor(
                    mainActivity?.verifyCodeStyle?.resendTextColor
                        ?: R.color.loginlibrary_reSend_verifyCode_textColor,
                    requireContext()
                )
            )
            requireView().findViewById<Button>(R.id.reSend_verifyCode_button).isEnabled = true
        }
    }

    /**
     * Zero or below counts as expired, including the -1 default, so a page opened without
     * durations starts out expired.
     */
    private fun isCodeExpired(): Boolean = codeValidityRemaining <= 0

    fun onSubmitClicked() {
        // An expired code never reaches the service; the tap only disables submit and shows the
        // overtime dialog.
        if (isCodeExpired()) {
            // 驗證碼過期，跳出dialog
            requireView().findViewById<Button>(R.id.sendRequest_button).isEnabled = false
            showErrorDialog(LoginDialogType.OPERATION_OVERTIME, ApiAction.DEFAULT, false)
        } else {
            // 發送Api
            val params = CellphoneCheckVerifyCodeService.CheckVerifyCodeParam(
                countryCode.trimStart('+'), cellphone,
                requireView().findViewById<EditText>(R.id.verify_code_editText).text.toString()
            )
            // The request carries the country code without its '+', the phone number and the typed
            // text as entered. If the activity, its controller or its verifyCodeSender is missing,
            // nothing is sent.
            if (mainActivity?.controller?.verifyCodeSender != null) {
                val context = requireContext()
                val onResult = RegisterResultHandler(this)
                val onError = EventCodeHandler(this)
                val service = CellphoneCheckVerifyCodeService()
                // Errors go to EventCodeHandler and results go to RegisterResultHandler, both
                // bound to this fragment; the same context is passed for both context parameters.
                service.setListener(CheckVerifyCodeCallback(onError, onResult, context, context))
                service.execute(params, this)
            }
        }
    }

    /**
     * Passes only failures that carry an error to the register listener; successes and null errors
     * are dropped.
     */
    private fun notifyResult(isSuccess: Boolean, error: LoginError?) {
        if (error == null) {
            return
        }
        if (!isSuccess) {
            mainActivity
                ?.controller
                ?.resultHolder
                ?.registerListener
                ?.onFailure(error)
        }
    }

    /**
     * Restarts the page with new values. Writing them into arguments first means a later
     * recreation restores these values rather than the ones the page first received. A null
     * password or title becomes "", and applyStyle runs on the UI thread only if an activity is
     * attached.
     */
    fun showVerifyPage(
        type: Int, verifyCodeDurationNum: Int, verifyCodeDuration: Int,
        verifyResendInterval: Int, countryCode: String, cellphone: String,
        password: String?, pageTitle: String?
    ) {
        arguments = newArguments(
            type, verifyCodeDurationNum, verifyCodeDuration,
            verifyResendInterval, countryCode, cellphone, password, pageTitle
        )
        verifyType = type
        codeValidityTotal = verifyCodeDurationNum
        codeValidityRemaining = verifyCodeDuration
        resendRemaining = verifyResendInterval
        this.countryCode = countryCode
        this.cellphone = cellphone
        this.password = password ?: ""
        this.pageTitle = pageTitle ?: ""
        getActivity()?.runOnUiThread { applyStyle() }
    }

    /**
     * Custom colours, backgrounds and button styles are applied only when the activity's
     * verifyCodeStyle exists and is not the default; the steps after that run in every case. Every
     * step calls requireView, so the view must exist.
     */
    private fun applyStyle() {
        mainActivity
            ?.verifyCodeStyle
            ?.also {
                if (!it.isDefaultStyle) {
                    requireView().findViewById<TextView>(R.id.toolbar_title_textView).setTextColor(
                        StyleUtils.resolveColor(it.toolbarTitleTextColor, requireContext())
                    )
                    requireView().findViewById<ConstraintLayout>(R.id.verify_page_constraintLayout)
                        .setBackgroundResource(it.pageBackground)
                    requireView().findViewById<TextView>(R.id.verify_messageInfo_textView).setTextColor(
                        StyleUtils.resolveColor(it.messageInfoTextColor, requireContext())
                    )
                    requireView().findViewById<TextView>(R.id.verify_account_textView)
                        .setTextColor(StyleUtils.resolveColor(it.accountTextColor, requireContext()))
                    requireView().findViewById<TextView>(R.id.verify_code_input_info_textView).setTextColor(
                        StyleUtils.resolveColor(it.codeInputInfoTextColor, requireContext())
                    )
                    requireView().findViewById<EditText>(R.id.verify_code_editText)
                        .setTextColor(
                            ColorStateList.valueOf(StyleUtils.resolveColor(it.codeTextColor, requireContext()))
                        )
                    requireView().findViewById<EditText>(R.id.verify_code_editText)
                        .setHintTextColor(StyleUtils.resolveColor(it.codeHintTextColor, requireContext()))
                    (requireView().findViewById<TextView>(R.id.verify_editText_background_textView)
                        .background.mutate() as? GradientDrawable)
                        ?.setColor(StyleUtils.resolveColor(it.codeBackgroundColor, requireContext()))
                    // The fill colour above was set on a mutated copy of the field background, so
                    // other users of that drawable keep their colour. The stroke is then applied
                    // to the same view.
                    StyleUtils.applyStrokeToBackground(
                        resources,
                        requireContext(),
                        requireView().findViewById<TextView>(R.id.verify_editText_background_textView),
                        it.codeStrokeWidth,
                        it.codeStrokeColor
                    )
                    requireView().findViewById<Button>(R.id.sendRequest_button).background =
                        StyleUtils.createButtonBackground(requireContext(), it.sendButtonStyle)
                    requireView().findViewById<Button>(R.id.sendRequest_button)
                        .setTextColor(
                            StyleUtils.createButtonTextColors(
                                requireContext(),
                                it.sendButtonStyle
                            )
                        )
                }
            }
        // Deactivates the old token before replacing it, so a tick already queued by an earlier
        // call stops instead of running alongside the new countdown.
        timerState.active = false
        timerState = TimerState(true)
        // Leading zeros are dropped for display, so "0712345678" shows as "712345678".
        requireView().findViewById<TextView>(R.id.verify_account_textView).text =
            getString(
                R.string.loginlibrary_verify_cellphone_text,
                countryCode,
                cellphone.trimStart('0')
            )
        // Uses integer division by 60: a total of 300 shows 5, and 90 shows 1.
        requireView().findViewById<TextView>(R.id.verify_code_input_info_textView).text =
            getString(
                R.string.loginlibrary_verify_code_editInfo_textView,
                codeValidityTotal / 60
            )
        updateResendButton()
        // The resend listener is set again on each call. It reuses sendVerifyCode, whose success
        // path calls showVerifyPage and so runs this method again.
        requireView().findViewById<Button>(R.id.reSend_verifyCode_button).setOnClickListener { sendVerifyCode() }
        startCountdown()
    }

    /**
     * A mutable flag shared by reference between the fragment and every tick posted while this
     * instance was current.
     */
    class TimerState(var active: Boolean)
}
