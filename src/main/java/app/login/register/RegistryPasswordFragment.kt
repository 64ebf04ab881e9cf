/*
 * Runs the password step of cellphone registration: the user types a password twice and submits it
 * along with the country code and number passed in as arguments. onCreate reads the arguments and
 * onViewCreated styles the layout and wires the send button. onResume attaches the text watchers,
 * the editor action and a back handler, and onPause removes them. Each text change recomputes
 * whether the send button is enabled. submitPassword resets field styling, validates through the
 * controller's result holder, then starts a CellphoneRegisterService whose failures reach the
 * register listener via notifyRegisterResult.
 */
package app.login.register

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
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
import app.login.model.AccountType
import app.login.model.ApiAction
import app.login.model.LoginError
import app.login2.RegisterCellphoneCallback
import app.login.cellphone.CellphoneRegisterService
import app.login.cellphone.CellphoneRegisterService.RegisterParam as CellphoneRegisterParam
import app.login.cellphone.CellphoneRegisterService.RegisterResult as CellphoneRegisterResult
import app.login.service.base.Backend2Service
import f.a.a.a.base.BaseFragment
import app.login.session.LoginUtils
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.RegisterStyleSetting

class RegistryPasswordFragment : BaseFragment(), TextWatcher {

    /**
     * Country code from the arguments; it may start with '+', which is stripped before sending,
     * and null makes submitPassword stop before any request.
     */
    private var countryCode: String? = null
    /**
     * Number from the arguments; when null, submitPassword skips validation entirely and sends
     * nothing.
     */
    var cellphone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle both fields stay null, so submission can never reach the
        // service.
        arguments?.let { bundle ->
            countryCode = bundle.getString(REGISTRY_FRAGMENT_COUNTRY_CODE_KEY)
            cellphone = bundle.getString(REGISTRY_FRAGMENT_CELLPHONE_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_registry_cellphone_password_loginlibrary, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Watchers are detached here and attached again in onResume, so each field holds one
        // registration across pause and resume and afterTextChanged does not run while paused.
        requireView().findViewById<EditText>(R.id.registry_password_editText).removeTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.registry_password_again_editText).removeTextChangedListener(this)
        // Clears the back handler so back presses are not routed to this page while it is paused.
        mainActivity?.backPressHandler = null
        // Hides the soft keyboard only if some view in the activity has focus; otherwise nothing
        // happens.
        activity?.let { safeActivity ->
            (safeActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
                safeActivity.currentFocus?.let { currentFocus ->
                    imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        super.onPause()
    }

    override fun onResume() {
        requireView().findViewById<EditText>(R.id.registry_password_editText).addTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.registry_password_again_editText).addTextChangedListener(this)
        // The confirm field gets the editor action listener, so the keyboard's done action is
        // handled from the second field.
        requireView().findViewById<EditText>(R.id.registry_password_again_editText).setOnEditorActionListener(EditorDoneListener(
            this
        ))
        // A fresh enabled handler is installed on each resume; navigateBack turns off its enabled
        // flag before leaving.
        mainActivity?.backPressHandler = BackPressedCallback(enabled = true, backPressedAction = HideKeyboardAndGiveUp(
            this
        ))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the page background hides the keyboard; requireActivity throws if the fragment
        // is detached at that moment.
        view.setOnClickListener {
            requireActivity().let { safeActivity ->
                (safeActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
                    safeActivity.currentFocus?.let { currentFocus ->
                        imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            }
        }
        val toolbarTitle = getString(R.string.loginlibrary_registry_cellphone_title)
        val safeActivity = mainActivity
        val toolbar = requireView().findViewById<Toolbar>(R.id.normal_toolbar)
        val toolbarTitleTextView = requireView().findViewById<TextView>(R.id.toolbar_title_textView)
        toolbarTitleTextView.text = toolbarTitle
        safeActivity?.setSupportActionBar(toolbar)
        safeActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's own title is blanked so the title shows only in the custom title TextView
        // set above.
        toolbar?.setTitle("")
        // Custom styling applies only when a register style exists and is not the default one;
        // otherwise the layout's own colors and drawables stay.
        safeActivity?.registerStyle?.let { setting ->
            setting.takeIf { style: RegisterStyleSetting -> style.isDefaultStyle.not() }?.let { safeStyle ->
                requireView().findViewById<ConstraintLayout>(
                    R.id.registry_cellphone_full_constraintLayout
                ).apply {
                    setBackgroundResource(safeStyle.backgroundRes)
                }
                toolbarTitleTextView.apply {
                    setTextColor(LoginUtils.resolveColor(safeStyle.toolbarTitleColor, requireContext()))
                }
                requireView().findViewById<EditText>(R.id.registry_password_editText).apply {
                    applyTextColors(safeStyle)
                }
                requireView().findViewById<EditText>(R.id.registry_password_again_editText).apply {
                    applyTextColors(safeStyle)
                }
                val backgroundColor = LoginUtils.resolveColor(safeStyle.editTextBackgroundColor, requireContext())
                (requireView().findViewById<EditText>(R.id.registry_password_editText).background.mutate() as? GradientDrawable)?.apply {
                    setColor(backgroundColor)
                }
                (requireView().findViewById<EditText>(R.id.registry_password_again_editText).background.mutate() as? GradientDrawable)?.apply {
                    setColor(backgroundColor)
                }
                requireView().findViewById<EditText>(R.id.registry_password_editText).apply {
                    applyBorderStyle()
                }
                requireView().findViewById<EditText>(R.id.registry_password_again_editText).apply {
                    applyBorderStyle()
                }
                requireView().findViewById<TextView>(R.id.password_again_error_info_textView).apply {
                    setTextColor(LoginUtils.resolveColor(safeStyle.errorInfoTextColor, requireContext()))
                }
                requireView().findViewById<TextView>(R.id.password_error_info_textView).apply {
                    setTextColor(LoginUtils.resolveColor(safeStyle.errorInfoTextColor, requireContext()))
                }
                // The button background and text colors are both built from sendButtonStyle, and
                // both are skipped when the fragment has no context.
                val sendRequestButton = requireView().findViewById<Button>(R.id.registry_sendRequest_button)
                context?.let { safeContext: Context ->
                    sendRequestButton.background = LoginUtils.createButtonBackground(
                        safeContext,
                        safeStyle.sendButtonStyle
                    )
                    val registrySendRequestButton = requireView().findViewById<Button>(R.id.registry_sendRequest_button)
                    context?.let { buttonContext: Context ->
                        registrySendRequestButton.setTextColor(
                            LoginUtils.createButtonTextColors(
                                buttonContext, safeStyle.sendButtonStyle
                            )
                        )
                        LoginUtils.resolveColor(
                            safeStyle.inputInfoTextColor, requireContext()
                        ).let { passwordInfoTextColor: Int ->
                            requireView().findViewById<TextView>(R.id.password_input_info_textView).apply {
                                setTextColor(passwordInfoTextColor)
                            }
                            requireView().findViewById<TextView>(R.id.password_again_input_info_textView).apply {
                                setTextColor(passwordInfoTextColor)
                            }
                        }
                    }
                }
            }
        }
        // The send button and the editor action both lead to submitPassword.
        requireView().findViewById<Button>(R.id.registry_sendRequest_button).setOnClickListener {
            submitPassword()
        }
    }

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Both fields share this watcher, so an edit to either recomputes the state; for example "abc"
     * and an empty confirm field leave the button disabled.
     */
    override fun afterTextChanged(editable: Editable) {
        // The send button is enabled only when both password fields have text
        requireView().findViewById<Button>(R.id.registry_sendRequest_button).isEnabled =
            requireView().findViewById<EditText>(R.id.registry_password_editText).text.length > 0 &&
                requireView().findViewById<EditText>(R.id.registry_password_again_editText).text.length > 0
    }

    /**
     * Applies the style's border color and width, falling back to a transparent border and the
     * library's default width dimension when no register style is set.
     */
    private fun View.applyBorderStyle() {
        with(mainActivity?.registerStyle) {
            LoginUtils.applyStrokeToBackground(
                this@RegistryPasswordFragment.resources,
                this@RegistryPasswordFragment.requireContext(),
                this@applyBorderStyle,
                this?.editTextBorderColor ?: android.R.color.transparent,
                this?.editTextBorderWidth ?: R.dimen.loginlibrary_editText_borderWidth
            )
        }
    }

    /**
     * Sets text and hint colors from the given style, resolving each through LoginUtils.
     */
    private fun EditText.applyTextColors(setting: RegisterStyleSetting) {
        setTextColor(LoginUtils.resolveColor(setting.editTextColor, requireContext()))
        setHintTextColor(LoginUtils.resolveColor(setting.editTextHintColor, requireContext()))
    }

    /**
     * Shows the error label and recolors the field's mutated GradientDrawable with the style
     * background and an error stroke, falling back to white and the library error color;
     * submitPassword later replaces the background to clear it.
     */
    private fun showErrorState(errorView: View?, editText: EditText?) {
        errorView?.visibility = View.VISIBLE
        (editText?.background?.mutate() as? GradientDrawable)?.apply {
            setColor(
                LoginUtils.resolveColor(
                    mainActivity?.registerStyle?.editTextBackgroundColor
                        ?: android.R.color.white, requireContext()
                )
            )
            setStroke(
                resources.getDimension(
                    R.dimen.loginlibrary_editText_error_border_width
                ).toInt(),
                LoginUtils.resolveColor(
                    mainActivity?.registerStyle?.editTextErrorBorderColor
                        ?: R.color.loginlibrary_editText_error_color, requireContext()
                )
            )
        }
    }

    /**
     * Forwards only results that failed and carry an error; a null error or a success returns
     * without notifying anyone.
     */
    private fun notifyRegisterResult(registerSuccess: Boolean, error: LoginError?) {
        if (error == null) {
            return
        }
        if (registerSuccess) {
            return
        }
        mainActivity?.controller?.resultHolder?.registerListener?.onRegisterFailed(error)
    }

    /**
     * Completion, error and cancellation all pass through notifyRegisterResult, so the listener
     * sees the same failure rule for each.
     */
    override fun onCompleted(registerSuccess: Boolean, reason: LoginError?, apiAction: ApiAction?) {
        notifyRegisterResult(registerSuccess, reason)
    }

    override fun onError(registerSuccess: Boolean, reason: LoginError?, apiAction: ApiAction?) {
        notifyRegisterResult(registerSuccess, reason)
    }

    override fun onCancelled(registerSuccess: Boolean, reason: LoginError?, apiAction: ApiAction?) {
        notifyRegisterResult(registerSuccess, reason)
        reason?.let { safeReason ->
            // Two specific error kinds leave this page
            when (safeReason.ordinal) {
                // A cancellation whose reason has enum ordinal 13 or 21 pops this page; every
                // other reason stays here.
                13, 21 -> navigateBack()
                else -> Unit
            }
        }
    }

    /**
     * Turns off the handler installed in onResume before asking the activity to go back; if the
     * handler is some other type, only onBackPressed runs.
     */
    fun navigateBack() {
        (mainActivity?.backPressHandler as? BackPressedCallback)?.apply {
            enabled = false
        }
        mainActivity?.onBackPressed()
    }

    fun submitPassword() {
        // Each submit first hides both error labels and restores normal backgrounds, so errors
        // from an earlier attempt do not linger.
        requireView().findViewById<TextView>(R.id.password_error_info_textView).apply {
            visibility = View.GONE
        }
        requireView().findViewById<EditText>(R.id.registry_password_editText).apply {
            background = LoginUtils.createRoundedBackground(
                requireContext(),
                R.drawable.shape_edittext_normal_background,
                mainActivity?.registerStyle?.editTextBackgroundColor ?: android.R.color.white
            )
            applyBorderStyle()
        }
        requireView().findViewById<TextView>(R.id.password_again_error_info_textView).apply {
            visibility = View.GONE
        }
        requireView().findViewById<EditText>(R.id.registry_password_again_editText).apply {
            background = LoginUtils.createRoundedBackground(
                requireContext(),
                R.drawable.shape_edittext_normal_background,
                mainActivity?.registerStyle?.editTextBackgroundColor ?: android.R.color.white
            )
            applyBorderStyle()
        }
        val resultHolder = mainActivity?.controller?.resultHolder
        val account = cellphone
        // Stays false when the result holder or number is missing, which makes the method return
        // below with no error shown.
        var isInputValid = false
        if (resultHolder != null && account != null) {
            val password = requireView().findViewById<EditText>(R.id.registry_password_editText).text.toString()
            val passwordAgain = requireView().findViewById<EditText>(R.id.registry_password_again_editText).text.toString()
            isInputValid = LoginUtils.isPhoneNumber(account)
            // Both checks are applied independently, so a bad password and a bad confirmation can
            // both be flagged in one submit.
            val (isPasswordValid, isPasswordAgainValid) = resultHolder.validatePasswords(password, passwordAgain)
            if (!isPasswordValid) {
                showErrorState(
                    requireView().findViewById<TextView>(R.id.password_error_info_textView),
                    requireView().findViewById<EditText>(R.id.registry_password_editText)
                )
                isInputValid = false
            }
            if (!isPasswordAgainValid) {
                showErrorState(
                    requireView().findViewById<TextView>(R.id.password_again_error_info_textView),
                    requireView().findViewById<EditText>(R.id.registry_password_again_editText)
                )
                isInputValid = false
            }
        }
        if (!isInputValid) {
            return
        }
        val safePassword = requireView().findViewById<EditText>(R.id.registry_password_editText).text.toString()
        // The account type is set before the null check below; with no result holder the safe call
        // does nothing and the method returns.
        mainActivity?.controller?.resultHolder?.registerType = AccountType.CELLPHONE
        if (mainActivity?.controller?.resultHolder == null) {
            return
        }
        // Each missing value ends submission silently, without any error state.
        val safeCountryCode = countryCode ?: return
        val safeCellphone = cellphone ?: return
        val context = context ?: return
        val successHandler = RegisterResultHandler(this, safePassword)
        val errorHandler = ErrorEventHandler(this)
        // trimStart drops every leading '+', so "+44" is sent as "44" and "++44" also becomes
        // "44".
        val param = CellphoneRegisterParam(safeCountryCode.trimStart('+'), safeCellphone, safePassword)
        val service: Backend2Service<CellphoneRegisterParam, CellphoneRegisterResult> = CellphoneRegisterService()
        // The callback gets the error handler and a success handler that holds the submitted
        // password.
        service.setListener(RegisterCellphoneCallback(errorHandler, successHandler, context, context))
        service.execute(param, this)
    }

    companion object {

        /**
         * Keys a caller must use when building this fragment's arguments, matching the reads in
         * onCreate.
         */
        private const val REGISTRY_FRAGMENT_COUNTRY_CODE_KEY = "argument_country_code_key"

        private const val REGISTRY_FRAGMENT_CELLPHONE_KEY = "argument_cellphone"
    }
}
