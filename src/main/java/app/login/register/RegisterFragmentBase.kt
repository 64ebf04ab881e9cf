/*
 * Base fragment for the registration screen. onViewCreated sets up the toolbar, the style and the
 * click handlers. While the fragment is resumed, the two password fields are watched so the send
 * button is enabled only when both are filled. A send click first clears earlier error marks, then
 * checks the email and passwords against the controller's result holder and flags each bad field
 * through showInputError. Only when all checks pass does it run an EmailRegistryService request.
 * Facebook registration goes through the companion function, which RegisterClickListener also
 * calls.
 */
package app.login.register

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import app.login.model.AccountType
import app.login.model.LoginMethod
import app.login.session.LoginUtils
import app.login.mobileservice.EmailRegistryService
import app.login.service.base.Backend2Service
import app.login2.RegisterEmailCallback
import f.a.a.a.base.BaseFragment
import unnamed.RegisterEmailResultAction

abstract class RegisterFragmentBase : BaseFragment(), TextWatcher, View.OnClickListener {
    companion object {
        /**
         * Attaches to the controller before setting the register type and login mode, and only
         * then calls loginWithFacebook. If mainActivity or its controller is null, only loginMode
         * changes and no login starts.
         */
        fun startFacebookRegister(target: RegisterFragmentBase) {
            target.attachToController()
            target.mainActivity?.controller?.resultHolder?.registerType = AccountType.FACEBOOK
            target.loginMode = LoginMethod.FACEBOOK_REGISTER
            target.mainActivity?.controller?.loginWithFacebook()
        }
    }

    /**
     * Selects which error text showInputError reveals and which view gets the error border.
     */
    enum class InputError {
        PASSWORD, PASSWORD_AGAIN, ACCOUNT_EMAIL, ACCOUNT_CELLPHONE
    }

    /**
     * Required by TextWatcher but empty, as is onTextChanged; only afterTextChanged does any work.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Runs after each edit of a watched password field and recomputes isInputValid. For example,
     * typing "a" into the password field leaves the button disabled until the confirmation field
     * also has a character.
     */
    override fun afterTextChanged(s: Editable?) {
        requireView().findViewById<Button>(R.id.registry_sendRequest_button).apply {
            isEnabled = isInputValid()
        }
    }

    /**
     * Send-button handler. Precondition: this fragment must be a RegistryEmailFragment, because
     * the unchecked cast throws ClassCastException otherwise.
     */
    override fun onClick(v: View?) {
        val fragment = this as RegistryEmailFragment
        // 清除錯誤訊息並還原欄位外觀
        fragment.requireView().findViewById<TextView>(R.id.password_error_info_textView).visibility = View.GONE
        // Each field gets a new rounded background, filled with the style's colour or white,
        // before applyEditTextBorder runs on that same view. This puts back the normal border that
        // showInputError may have replaced.
        fragment.requireView().findViewById<EditText>(R.id.registry_password_editText).background =
                LoginUtils.createRoundedBackground(fragment.requireContext(), R.drawable.shape_edittext_normal_background,
                        fragment.mainActivity?.registerStyle?.editTextBackgroundColor ?: android.R.color.white)
        fragment.applyEditTextBorder(fragment.requireView().findViewById<EditText>(R.id.registry_password_editText))
        fragment.requireView().findViewById<TextView>(R.id.password_again_error_info_textView).visibility = View.GONE
        fragment.requireView().findViewById<EditText>(R.id.registry_password_again_editText).background =
                LoginUtils.createRoundedBackground(fragment.requireContext(), R.drawable.shape_edittext_normal_background,
                        fragment.mainActivity?.registerStyle?.editTextBackgroundColor ?: android.R.color.white)
        fragment.applyEditTextBorder(fragment.requireView().findViewById<EditText>(R.id.registry_password_again_editText))
        fragment.requireView().findViewById<TextView>(R.id.email_account_error_Info_textView).visibility = View.GONE
        fragment.requireView().findViewById<EditText>(R.id.registry_email_account_editText).background =
                LoginUtils.createRoundedBackground(fragment.requireContext(), R.drawable.shape_edittext_normal_background,
                        fragment.mainActivity?.registerStyle?.editTextBackgroundColor ?: android.R.color.white)
        fragment.applyEditTextBorder(fragment.requireView().findViewById<EditText>(R.id.registry_email_account_editText))

        // 檢查帳號與密碼
        var isValid = false
        fragment.mainActivity?.controller?.resultHolder?.let { holder ->
            val account = fragment.requireView().findViewById<EditText>(R.id.registry_email_account_editText).text.toString()
            val password = fragment.requireView().findViewById<EditText>(R.id.registry_password_editText).text.toString()
            val passwordAgain = fragment.requireView().findViewById<EditText>(R.id.registry_password_again_editText).text.toString()
            val isEmailValid = LoginUtils.isEmailAddress(account)
            // The password rules live in the holder. It returns one flag for the password and one
            // for its confirmation.
            val (isPasswordValid, isPasswordAgainValid) = holder.validatePasswords(password, passwordAgain)
            // All three checks run even after one fails, so every bad field is marked on the same
            // click.
            isValid = true
            if (!isEmailValid) {
                fragment.showInputError(InputError.ACCOUNT_EMAIL, fragment.requireView().findViewById(R.id.registry_email_account_editText))
                isValid = false
            }
            if (!isPasswordValid) {
                fragment.showInputError(InputError.PASSWORD, fragment.requireView().findViewById(R.id.registry_password_editText))
                isValid = false
            }
            if (!isPasswordAgainValid) {
                fragment.showInputError(InputError.PASSWORD_AGAIN, fragment.requireView().findViewById(R.id.registry_password_again_editText))
                isValid = false
            }
        }

        if (isValid) {
            // Runs only after validation passed, which needed a result holder. The holder is
            // checked again below before building the request.
            fragment.onLoginStarted()
            fragment.mainActivity?.controller?.resultHolder?.registerType = AccountType.EMAIL
            val controller = fragment.mainActivity?.controller
            if (controller?.resultHolder != null) {
                val account = fragment.requireView().findViewById<EditText>(R.id.registry_email_account_editText).text.toString()
                val password = fragment.requireView().findViewById<EditText>(R.id.registry_password_editText).text.toString()
                val context = fragment.requireContext()
                // Only the account and the password go into the request; the confirmation text is
                // used only for validation.
                val request = EmailRegistryService.EmailRegistryParam(account, password)
                val service: Backend2Service<EmailRegistryService.EmailRegistryParam, EmailRegistryService.EmailRegistryResult> = EmailRegistryService()
                // The callback gets two RegisterEmailResultAction instances with indices 1 and 0,
                // both bound to this fragment. The context is passed twice.
                service.setListener(RegisterEmailCallback(RegisterEmailResultAction(1, fragment), RegisterEmailResultAction(0, fragment), context, context))
                service.execute(request, fragment)
            }
        }
    }

    /**
     * Watchers come off before super.onPause, so edits made while paused do not toggle the send
     * button. The keyboard is then hidden if a view has focus.
     */
    override fun onPause() {
        removePasswordWatchers()
        requireActivity().apply {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                currentFocus?.apply {
                    hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        super.onPause()
    }

    /**
     * Paired with the removal in onPause, so each resume adds exactly one listener per field.
     * Adding again without removing would fire afterTextChanged twice per edit.
     */
    override fun onResume() {
        addPasswordWatchers()
        super.onResume()
    }

    /**
     * Overrides must stay matched with removePasswordWatchers; a listener added here but never
     * removed keeps firing after pause.
     */
    open fun addPasswordWatchers() {
        requireView().findViewById<EditText>(R.id.registry_password_editText).addTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.registry_password_again_editText).addTextChangedListener(this)
    }

    open fun removePasswordWatchers() {
        requireView().findViewById<EditText>(R.id.registry_password_editText).removeTextChangedListener(this)
        requireView().findViewById<EditText>(R.id.registry_password_again_editText).removeTextChangedListener(this)
    }

    /**
     * First shows the error text for the field, then paints an error border. For ACCOUNT_CELLPHONE
     * the border goes on a separate background TextView and failureView is ignored. For the other
     * errors it goes on failureView's background, and nothing happens when failureView is null or
     * its background is not a GradientDrawable.
     */
    fun showInputError(error: InputError, failureView: EditText?) {
        when (error) {
            InputError.ACCOUNT_CELLPHONE -> {
                view?.findViewById<TextView>(R.id.cellphone_account_error_info_textView)?.apply { visibility = View.VISIBLE }
            }
            InputError.ACCOUNT_EMAIL -> {
                view?.findViewById<TextView>(R.id.email_account_error_Info_textView)?.apply { visibility = View.VISIBLE }
            }
            InputError.PASSWORD -> {
                requireView().findViewById<TextView>(R.id.password_error_info_textView).apply { visibility = View.VISIBLE }
            }
            InputError.PASSWORD_AGAIN -> {
                requireView().findViewById<TextView>(R.id.password_again_error_info_textView).apply { visibility = View.VISIBLE }
            }
        }
        run stroke@{
            if (error == InputError.ACCOUNT_CELLPHONE) {
                view?.findViewById<TextView>(R.id.cellphone_account_editText_background_textView)?.apply {
                    (this.background?.mutate() as? GradientDrawable)?.apply {
                        // With no style set, -1 is passed as the fill and the library's error
                        // colour resource is used for the stroke.
                        setColor(LoginUtils.resolveColor(mainActivity?.registerStyle?.editTextBackgroundColor ?: -1, requireContext()))
                        // getDimension returns pixels as a float and toInt truncates it; for
                        // example, 2.75px becomes a 2px stroke.
                        val bw = resources.getDimension(R.dimen.loginlibrary_editText_error_border_width).toInt()
                        val bc = mainActivity?.registerStyle?.editTextErrorBorderColor ?: R.color.loginlibrary_editText_error_color
                        setStroke(bw, LoginUtils.resolveColor(bc, requireContext()))
                    }
                }
            } else {
                (failureView?.background?.mutate() as? GradientDrawable)?.apply {
                    setColor(LoginUtils.resolveColor(mainActivity?.registerStyle?.editTextBackgroundColor ?: -1, requireContext()))
                    val bw = resources.getDimension(R.dimen.loginlibrary_editText_error_border_width).toInt()
                    val bc = mainActivity?.registerStyle?.editTextErrorBorderColor ?: R.color.loginlibrary_editText_error_color
                    setStroke(bw, LoginUtils.resolveColor(bc, requireContext()))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view gets handler index 0, so a tap outside the inputs hides the keyboard.
        view.setOnClickListener(RegisterClickListener(0, this))
        //設定ToolBar
        val toolbarTitle = getString(R.string.loginlibrary_registry_title_text)
        val mActivity = mainActivity
        val layout = requireView().findViewById<Toolbar>(R.id.normal_toolbar)
        val title = requireView().findViewById<TextView>(R.id.toolbar_title_textView)
        title.text = toolbarTitle
        // The custom toolbar becomes the support action bar with the up arrow shown. The visible
        // title comes from toolbar_title_textView.
        mActivity?.apply {
            setSupportActionBar(layout)
        }
        mActivity?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        layout?.apply {
            setTitle("")
        }
        // Styling runs after the toolbar setup and before the listeners are attached.
        applyStyleSetting()
        requireView().findViewById<Button>(R.id.registry_sendRequest_button).apply {
            setOnClickListener(this@RegisterFragmentBase)
        }
        requireView().findViewById<Button>(R.id.fb_registry_button).apply {
            // Indices 1, 2 and 3 give the Facebook button, the service text and the privacy text
            // their RegisterClickListener actions.
            setOnClickListener(RegisterClickListener(1, this@RegisterFragmentBase))
        }
        requireView().findViewById<TextView>(R.id.service_license_text_textView).setOnClickListener(RegisterClickListener(2, this@RegisterFragmentBase)
        )
        requireView().findViewById<TextView>(R.id.privacy_license_text_textView).setOnClickListener(RegisterClickListener(3, this@RegisterFragmentBase)
        )
    }

    /**
     * Does nothing when there is no registerStyle. The return inside the inline apply leaves the
     * whole function when useDefaultStyle is true, so no setting below is applied in that case.
     */
    open fun applyStyleSetting() {
        val mActivity = mainActivity
        mActivity?.registerStyle?.apply style@{
            if (useDefaultStyle) return
            //調整顏色
            requireView().findViewById<TextView>(R.id.toolbar_title_textView).apply {
                setTextColor(LoginUtils.resolveColor(toolbarTitleTextColor, requireContext()))
            }
            val bodyTextColor = LoginUtils.resolveColor(inputInfoTextColor, requireContext())
            //密碼字體顏色
            requireView().findViewById<TextView>(R.id.password_input_info_textView).apply {
                setTextColor(bodyTextColor)
            }
            //密碼確認訊息顏色
            requireView().findViewById<TextView>(R.id.password_again_input_info_textView).apply {
                setTextColor(bodyTextColor)
            }
            //密碼欄位顏色
            requireView().findViewById<EditText>(R.id.registry_password_editText).apply {
                applyEditTextColors(this, this@style)
            }
            requireView().findViewById<EditText>(R.id.registry_password_again_editText).apply {
                applyEditTextColors(this, this@style)
            }
            //密碼與確認密碼edittext背景顏色
            val backgroundColor = LoginUtils.resolveColor(editTextBackgroundColor, requireContext())
            requireView().findViewById<EditText>(R.id.registry_password_editText).apply {
                (background.mutate() as? GradientDrawable)?.apply {
                    setColor(backgroundColor)
                }
            }
            requireView().findViewById<EditText>(R.id.registry_password_again_editText).apply {
                (background.mutate() as? GradientDrawable)?.apply {
                    setColor(backgroundColor)
                }
            }
            //邊界顏色與邊號

            applyEditTextBorder(requireView().findViewById<EditText>(R.id.registry_password_editText))
            applyEditTextBorder(requireView().findViewById<EditText>(R.id.registry_password_again_editText))

            //設定錯誤訊息顏色
            requireView().findViewById<TextView>(R.id.password_again_error_info_textView).apply {
                setTextColor(LoginUtils.resolveColor(errorInfoTextColor, requireContext()))
            }
            requireView().findViewById<TextView>(R.id.password_error_info_textView).apply {
                setTextColor(LoginUtils.resolveColor(errorInfoTextColor, requireContext()))
            }
            val errorColor = LoginUtils.resolveColor(errorInfoTextColor, requireContext())
            requireView().findViewById<TextView>(R.id.password_error_info_textView).apply {
                setTextColor(errorColor)
            }
            requireView().findViewById<TextView>(R.id.password_again_error_info_textView).apply {
                setTextColor(errorColor)
            }
            //choose a way string
            requireView().findViewById<TextView>(R.id.other_way_info_textView).apply {
                setTextColor(LoginUtils.resolveColor(otherWayInfoTextColor, requireContext()))
            }
            // otherWayDivideLineBackground is passed to setBackgroundResource, so it must be a
            // resource id, not a colour value.
            requireView().findViewById<View>(R.id.other_way_left_divideLine_view).setBackgroundResource(otherWayDivideLineBackground)
            requireView().findViewById<View>(R.id.other_way_right_divideLine_view).setBackgroundResource(otherWayDivideLineBackground)

            //service and privacy information
            val privacyServicePrompt = LoginUtils.resolveColor(privacyServiceTextColor, requireContext())
            requireView().findViewById<TextView>(R.id.privacy_secvice_start_textView).apply {
                setTextColor(privacyServicePrompt)
            }
            requireView().findViewById<TextView>(R.id.service_license_text_textView).apply {
                setTextColor(privacyServicePrompt)
            }
            requireView().findViewById<TextView>(R.id.service_privacy_and_textView).apply {
                setTextColor(privacyServicePrompt)
            }
            requireView().findViewById<TextView>(R.id.privacy_license_text_textView).apply {
                setTextColor(privacyServicePrompt)
            }
            //註冊按鈕

            requireView().findViewById<Button>(R.id.registry_sendRequest_button).apply {
                // The background and text colours are both built from sendButtonStyle, so this
                // button's look comes from that one setting.
                background = LoginUtils.createButtonBackground(requireContext(), sendButtonStyle)
                setTextColor(LoginUtils.createButtonTextColors(requireContext(), sendButtonStyle))
            }

        }
    }

    /**
     * Checks only that both password fields are non-empty; the real rules are applied on click.
     * For example, password "x" with an empty confirmation gives false. The email field is not
     * checked here.
     */
    open fun isInputValid(): Boolean {
        val isPasswordValid = requireView().findViewById<EditText>(R.id.registry_password_editText).text.count() > 0
        val isPasswordAgainValid = requireView().findViewById<EditText>(R.id.registry_password_again_editText).text.count() > 0
        return isPasswordValid && isPasswordAgainValid
    }

    /**
     * Resolves the hint and text colours from the given style before applying them to the field.
     */
    fun applyEditTextColors(editText: EditText, s: RegisterStyleSetting) {
        val hintColor = LoginUtils.resolveColor(s.editTextHintColor, requireContext())
        val textColor = LoginUtils.resolveColor(s.editTextTextColor, requireContext())
        editText.apply {
            setTextColor(textColor)
            setHintTextColor(hintColor)
        }
    }

    /**
     * Falls back to a transparent colour and the library's default width resource when no style is
     * set. It is called both during styling and when onClick clears error marks, which puts the
     * normal border back.
     */
    fun applyEditTextBorder(editText: View) {
        val bc = mainActivity?.registerStyle?.editTextBorderColor ?: android.R.color.transparent
        val bw = mainActivity?.registerStyle?.editTextBorderWidth ?: R.dimen.loginlibrary_editText_borderWidth
        LoginUtils.applyStrokeToBackground(resources, requireContext(), editText, bc, bw)
    }

}
