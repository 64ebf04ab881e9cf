/*
 * Runs the cellphone registration screen: it inflates the layout, restyles many views from
 * mainActivity.registerStyle when a custom style is in use, fills the country-code spinner, and
 * wires every button. The next button is handled by this fragment's own onClick, which checks the
 * number and passes the cleaned country code and digits to the controller's verifyCodeSender.
 * Every other click goes through ClickHandler, whose index picks one of six actions: hide the
 * keyboard, Facebook register, guest sign-in, the two policy web pages, or the email register
 * page. The text watcher is added in onResume, removed in onPause, and removed and re-added around
 * each formatting pass in afterTextChanged. The onCompleted, onError and onCancelled callbacks all
 * go through notifyRegisterResult, which picks a failure listener by the registerType set before
 * each flow started.
 */
package app.login.register

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.R
import com.google.firebase.auth.FirebaseAuth
import f.a.a.a.base.BaseFragment
import f.a.a.a.web.WebFragment
import f.a.a.d.adapter.DrawableSpinnerAdapter
import f.a.a.d.logging.LoggerAdapter
import app.analytics.event.DynamicEvent
import app.analytics.flow.CustomLoginEvent
import app.login.model.AccountType
import app.login.model.ApiAction
import app.login.model.LoginError
import app.login.model.LoginMethod
import app.login.model.LoginPageType
import app.login.session.LoginPreferences
import app.login.session.LoginUtils
import java.util.ArrayList

/**
 * 手機號碼註冊
 */
class CellphoneRegisterFragment constructor() : BaseFragment(), AdapterView.OnItemSelectedListener, TextWatcher, View.OnClickListener {

    /*
     * 設定 按鈕是否可以點擊
     */
    private fun updateNextButtonState() {
        // The button is enabled only while the account field holds at least one character. This
        // runs from onResume and after every text change, and it needs the view to exist because
        // requireView throws otherwise.
        val nextStep: Button? = requireView().findViewById<Button>(R.id.nextStep_sendRequest_button)
        nextStep?.setEnabled(requireView().findViewById<EditText>(R.id.registry_cellphone_account_editText).text.length > 0)
    }

    var isLoaded = false

    override fun onLoginStarted() {
        // post defers the change to the view's message queue, so it runs on the UI thread. The
        // view is looked up again inside the runnable because the fragment's view may be gone by
        // the time it runs, and then nothing happens.
        view?.findViewById<View?>(R.id.loading_container_include)?.post(Runnable { view?.findViewById<View?>(R.id.loading_container_include)?.setVisibility(View.VISIBLE) })
    }

    override fun onLoginFinished() {
        // This mirrors onLoginStarted: the loading overlay is hidden on a later pass of the UI
        // queue, and only if the view still exists then.
        view?.findViewById<View?>(R.id.loading_container_include)?.post(Runnable { view?.findViewById<View?>(R.id.loading_container_include)?.setVisibility(View.GONE) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_registry_cellphone_loginlibrary, container, false)

        return view
    }

    companion object {
        /**
         * The register type is set to FACEBOOK before loginWithFacebook starts. Because of this,
         * notifyRegisterResult, which reads that type, sends a failure from this flow to
         * onRegisterFailed and not to onCellphoneRegisterFailed.
         */
        private fun startFacebookRegister(fragment: CellphoneRegisterFragment) {
            fragment.attachToController()
            fragment.mainActivity?.controller?.resultHolder?.registerType = AccountType.FACEBOOK
            fragment.loginMode = LoginMethod.FACEBOOK_REGISTER
            fragment.mainActivity?.controller?.loginWithFacebook()
        }


        /**
         * Guest sign-in uses the stored guest credentials when either one is non-blank, passing
         * both to registerAccount even if one of them is blank. Only when both are blank does it
         * show the loading overlay and start an anonymous Firebase sign-in, whose result goes to
         * SignInCompleteListener along with the auth instance and the preferences.
         */
        private fun signInAsGuest(fragment: CellphoneRegisterFragment) {
            fragment.attachToController()

            val preferences = LoginPreferences.factory.getInstance(fragment.requireContext())
            val guestAccount = preferences.guestAccount()
            val guestPassword = preferences.guestPassword()
            // no stored guest account yet: create one through an anonymous sign in
            if (guestAccount.isBlank() && guestPassword.isBlank()) {
                // The overlay is shown before the asynchronous call, so it is already visible
                // while signInAnonymously runs.
                fragment.onLoginStarted()
                val auth = FirebaseAuth.getInstance()
                auth.signInAnonymously()
                    .addOnCompleteListener(
                        SignInCompleteListener(
                            fragment,
                            auth,
                            preferences
                        )
                    )
            } else {
                fragment.mainActivity?.controller?.registerAccount(guestAccount, guestPassword)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Index 0 makes a tap on any empty part of the page hide the soft keyboard.
        view.setOnClickListener(ClickHandler(0, this))

        val title = getString(R.string.loginlibrary_registry_cellphone_title)
        val mainActivity = mainActivity
        val toolbar = requireView().findViewById<Toolbar>(R.id.normal_toolbar)
        val titleView = requireView().findViewById<TextView>(R.id.toolbar_title_textView)
        titleView.text = title
        mainActivity?.setSupportActionBar(toolbar)
        mainActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is shown by the custom title TextView, so the toolbar's own title is set to
        // empty after setSupportActionBar.
        toolbar?.setTitle("")

        // Custom styling runs only when the activity has a registerStyle and useDefaultStyle is
        // false. In every other case the colors, backgrounds, texts and guest-group visibility set
        // in the layout stay unchanged.
        mainActivity?.registerStyle?.let { registerStyle ->
            if (!registerStyle.useDefaultStyle) {
                //toolbar title
                requireView().findViewById<TextView>(R.id.toolbar_title_textView).setTextColor(
                    LoginUtils.resolveColor(
                        registerStyle.toolbarTitleTextColor,
                        requireContext()
                    )
                )
                //backgroundColor
                requireView().findViewById<ConstraintLayout>(R.id.registry_phone_constraintLayout)
                    .setBackgroundResource(
                        registerStyle.backgroundResource
                    )
                //divideLine
                requireView().findViewById<TextView>(R.id.divideLine_cellphone_textView)
                    .setBackgroundResource(
                        registerStyle.divideLineBackground
                    )
                //account input info
                requireView().findViewById<TextView>(R.id.cellphone_account_input_info_textView)
                    .setTextColor(
                        LoginUtils.resolveColor(
                            registerStyle.inputInfoTextColor,
                            requireContext()
                        )
                    )
                //edit text
                requireView().findViewById<EditText>(R.id.registry_cellphone_account_editText)
                    .apply {
                        setTextColor(LoginUtils.resolveColor(registerStyle.editTextTextColor, requireContext()))
                        setHintTextColor(LoginUtils.resolveColor(registerStyle.editTextHintColor, requireContext()))
                    }
                //edit text background
                requireView().findViewById<TextView>(R.id.cellphone_account_editText_background_textView)
                    .let { textView ->
                        textView.background.mutate().let { mutate ->
                            if (mutate is GradientDrawable) {
                                // mutate() gives this view its own copy of the drawable state, so
                                // the new fill does not change other views that share the same
                                // background resource. A background that is not a GradientDrawable
                                // keeps its color.
                                mutate.setColor(
                                    LoginUtils.resolveColor(registerStyle.editTextBackgroundColor, requireContext())
                                )
                            }
                        }
                    }
                // The border is applied after the fill, to the same background view.
                applyBorderStyle(
                    requireView().findViewById(R.id.cellphone_account_editText_background_textView)
                )
                //error info text view
                requireView().findViewById<TextView>(R.id.cellphone_account_error_info_textView)
                    .setTextColor(
                        LoginUtils.resolveColor(
                            registerStyle.errorInfoTextColor,
                            requireContext()
                        )
                    )
                //goTo email
                requireView().findViewById<Button>(R.id.cellphone_goTo_email_button)?.background =
                    LoginUtils.createButtonBackground(requireContext(), registerStyle.goToEmailButtonStyle)
                //guest login
                requireView().findViewById<Button>(R.id.guest_button)?.background =
                    LoginUtils.createButtonBackground(requireContext(), registerStyle.guestButtonStyle)
                //guest button text
                requireView().findViewById<TextView>(R.id.guest_button_text_textView)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(), registerStyle.guestButtonStyle.textColor
                        )
                    )
                //guest button icon
                requireView().findViewById<ImageView>(R.id.guest_icon_imageView)
                    .setImageTintList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(), registerStyle.guestIconTintColor
                            )
                        )
                    )
                //goTo email info text view
                requireView().findViewById<TextView>(R.id.goTo_email_info_textView)
                    .setTextColor(
                        LoginUtils.resolveColor(
                            registerStyle.goToEmailButtonStyle.infoTextColor,
                            requireContext()
                        )
                    )
                //goTo email button icon
                val icon = requireView().findViewById<ImageView>(R.id.goTo_cellphone_button_icon_imageView)
                // The icon resource comes straight from the style, with no fallback.
                icon.setImageResource(registerStyle.goToButtonIcon)
                //other way info text view
                requireView().findViewById<TextView>(R.id.other_way_info_textView).setTextColor(
                    LoginUtils.resolveColor(
                        registerStyle.otherWayInfoTextColor,
                        requireContext()
                    )
                )
                //divide line
                requireView().findViewById<View>(R.id.other_way_left_divideLine_view)
                    .setBackgroundResource(
                        registerStyle.otherWayDivideLineBackground
                    )
                requireView().findViewById<View>(R.id.other_way_right_divideLine_view)
                    .setBackgroundResource(
                        registerStyle.otherWayDivideLineBackground
                    )

                //link text view
                val textColor =
                    LoginUtils.resolveColor(registerStyle.licenseTextColor, requireContext())
                // All four license and privacy texts share the one color resolved above.
                requireView().findViewById<TextView>(R.id.privacy_secvice_start_textView)
                    .setTextColor(
                        textColor
                    )
                requireView().findViewById<TextView>(R.id.service_license_text_textView)
                    .setTextColor(
                        textColor
                    )
                requireView().findViewById<TextView>(R.id.service_privacy_and_textView)
                    .setTextColor(
                        textColor
                    )
                requireView().findViewById<TextView>(R.id.privacy_license_text_textView)
                    .setTextColor(
                        textColor
                    )

                //next textColor
                requireView().findViewById<Button>(R.id.nextStep_sendRequest_button)
                    ?.setBackground(
                        LoginUtils.createButtonBackground(
                            requireContext(),
                            registerStyle.nextButtonStyle
                        )
                    )
                // createButtonTextColors returns a ColorStateList, so the text color can differ
                // between the enabled and disabled states that updateNextButtonState toggles.
                requireView().findViewById<Button>(R.id.nextStep_sendRequest_button)?.setTextColor(
                    LoginUtils.createButtonTextColors(requireContext(), registerStyle.nextButtonStyle)
                )

                //suggestion word
                requireView().findViewById<TextView>(R.id.suggestion_word_textView)
                    .setText(registerStyle.suggestionWord)
                //suggestion word textColor
                requireView().findViewById<TextView>(R.id.suggestion_word_textView).setTextColor(
                    LoginUtils.resolveColor(registerStyle.suggestionWordTextColor, requireContext())
                )

                val guestButtonGroup = requireView().findViewById<Group>(R.id.guest_button_group)
                // Guest-button visibility is controlled only under a custom style; with the
                // default style the layout decides.
                guestButtonGroup.visibility = if (registerStyle.showGuestButton) View.VISIBLE else View.GONE
            }
        }

        // Only the next button uses the fragment's own onClick. The other views get ClickHandler
        // indexes 1 to 5 below, and the root view got index 0 above.
        requireView().findViewById<Button>(R.id.nextStep_sendRequest_button)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.fb_registry_button)?.setOnClickListener(ClickHandler(1, this))
        requireView().findViewById<Button>(R.id.guest_button)?.setOnClickListener(ClickHandler(2, this))

        requireView().findViewById<TextView>(R.id.service_license_text_textView)
            ?.setOnClickListener(ClickHandler(3, this))

        requireView().findViewById<TextView>(R.id.privacy_license_text_textView)
            ?.setOnClickListener(ClickHandler(4, this))

        //set country code
        val countryCodes = resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)

        // The drawable array is read in parallel with the code strings, so drawable i belongs to
        // code i. A null drawable is skipped by continue and not added.
        val getImages = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val images: MutableList<Drawable> = ArrayList()
        for (index in countryCodes.indices) {
            images.add(getImages.getDrawable(index) ?: continue)
        }
        //release the typed array
        getImages.recycle()

        val adapter = DrawableSpinnerAdapter(
            requireContext(),
            R.layout.textview_countrycode_spinner_item_loginlibrary,
            android.R.id.text1,
            countryCodes,
            images
        )

        // The closed spinner and its drop-down list use separate item layouts.
        adapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        requireView().findViewById<Spinner>(R.id.cellphone_countryCode_spinner).adapter = adapter
        // The spinner reports its initial selection to onItemSelected after layout, so the first
        // code gets its icon and color without any user action.
        requireView().findViewById<Spinner>(R.id.cellphone_countryCode_spinner)
            .onItemSelectedListener = this

        // Posting the runnable makes it run after the spinner has been laid out.
        requireView().findViewById<Spinner>(R.id.cellphone_countryCode_spinner).post(
            SpinnerWidthRunnable(this)
        )

        // With only one country code there is nothing to choose, so the spinner is disabled and
        // cannot be opened.
        if (countryCodes.size == 1) {
            requireView().findViewById<Spinner>(R.id.cellphone_countryCode_spinner).isEnabled =
                false
        }

        //set go to email button bounds
        goToEmailBounds = Rect(
            requireView().findViewById<Button>(R.id.cellphone_goTo_email_button).left,
            requireView().findViewById<Button>(R.id.cellphone_goTo_email_button).top,
            requireView().findViewById<Button>(R.id.cellphone_goTo_email_button).right,
            requireView().findViewById<Button>(R.id.cellphone_goTo_email_button).bottom
        )

        // ButtonTouchListener receives the fragment, which exposes goToEmailBounds, captured just
        // above from the button's left, top, right and bottom while onViewCreated runs.
        requireView().findViewById<Button>(R.id.cellphone_goTo_email_button)?.setOnTouchListener(
            ButtonTouchListener(this)
        )

        requireView().findViewById<Button>(R.id.cellphone_goTo_email_button)
            ?.setOnClickListener(ClickHandler(5, this))
    }

    /**
     * A null error always ends the call, and so does isSuccess being true, so the listener hears
     * only about failures that carry an error. For example, with registerType CELLPHONE, isSuccess
     * false and error E, this calls onCellphoneRegisterFailed(E). With FACEBOOK or any other type,
     * onRegisterFailed(E) is called instead.
     */
    private fun notifyRegisterResult(isSuccess: Boolean, error: LoginError?) {
        if (error == null) {
            return
        }

        if (!isSuccess) {
            val registerType = mainActivity?.controller?.resultHolder?.registerType
            if (registerType == AccountType.CELLPHONE) {
                mainActivity?.controller?.resultHolder?.registerListener?.onCellphoneRegisterFailed(error)
            } else {
                mainActivity?.controller?.resultHolder?.registerListener?.onRegisterFailed(error)
            }
        }
    }

    /**
     * Only afterTextChanged does any work for this watcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * The watcher is removed before formatting. Any edit made to the Editable during formatting
     * would otherwise call afterTextChanged again from inside itself. It is re-added afterwards so
     * later typing is still seen. The button state is set from the text as it was before
     * formatting.
     */
    override fun afterTextChanged(s: Editable?) {
        updateNextButtonState()
        //remove listener
        requireView().findViewById<EditText>(R.id.registry_cellphone_account_editText)
            .removeTextChangedListener(this)
        //format edit text
        j1.y.AppUi.formatCellphone(requireView().findViewById<EditText>(R.id.registry_cellphone_account_editText))
        //add listener again
        requireView().findViewById<EditText>(R.id.registry_cellphone_account_editText)
            .addTextChangedListener(this)
    }

    /**
     * The watcher is added here and removed in onPause, so each resume registers it once.
     * updateNextButtonState runs here so text already in the field when the page returns enables
     * the button straight away.
     */
    override fun onResume() {
        //add text change listener
        requireView().findViewById<EditText>(R.id.registry_cellphone_account_editText)
            .addTextChangedListener(this)

        //add editor action listener
        requireView().findViewById<EditText>(R.id.registry_cellphone_account_editText)
            .setOnEditorActionListener(EnterKeyListener(this))

        updateNextButtonState()
        super.onResume()
    }

    /**
     * Removing the watcher keeps afterTextChanged from running while the page is not in the
     * foreground. The keyboard is hidden from whichever view in the activity holds focus; if
     * nothing has focus, nothing is hidden.
     */
    override fun onPause() {
        //remove text change listener
        requireView().findViewById<EditText>(R.id.registry_cellphone_account_editText)
            .removeTextChangedListener(this)

        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                val view: View? = it.currentFocus
                view?.let { focus ->
                    imm.hideSoftInputFromWindow(focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            super.onPause()
        }
    }

    /**
     * The selected index indexes the same drawable array used in onViewCreated. The icon and text
     * color go onto the TextView the spinner shows for its selection. When the style has no
     * countryCodeTextColor, the library's default spinner color is used. If view is null or not a
     * TextView, nothing is styled, but the typed array is still recycled.
     */
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        index: Int,
        id: Long
    ) {
        //change icon and color
        val images = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val drawable = images.getDrawable(index)
        val src = view as? TextView
        src?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        val textColor = LoginUtils.resolveColor(mainActivity?.registerStyle?.countryCodeTextColor
            ?: R.color.loginlibrary_countryCode_spinner_textColor, requireContext())
        src?.setTextColor(textColor)
        //release the typed array
        images.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}


    override fun onCompleted(
        isNewUser: Boolean,
        cellphoneError: LoginError?,
        apiAction: ApiAction?
    ) {
        // isNewUser is passed as isSuccess, so a call with isNewUser true reports nothing even
        // when an error is present.
        notifyRegisterResult(isNewUser, cellphoneError)
    }

    override fun onError(
        isNewUser: Boolean,
        cellphoneError: LoginError?,
        apiAction: ApiAction?
    ) {
        // This follows the same path as onCompleted. apiAction is not used in any of the three
        // callbacks.
        notifyRegisterResult(isNewUser, cellphoneError)
    }

    override fun onCancelled(
        isNewUser: Boolean,
        cellphoneError: LoginError?,
        apiAction: ApiAction?
    ) {
        // A cancellation is reported exactly like an error: only when isNewUser is false and
        // cellphoneError is non-null.
        notifyRegisterResult(isNewUser, cellphoneError)
    }

    /**
     * Set once in onViewCreated from the email button's edges; stays null until then.
     */
    var goToEmailBounds: Rect? = null

    /**
     * One listener class serves several views, and the index fixed at construction picks the
     * action. owner is cast to Fragment for index 0 and to CellphoneRegisterFragment for the
     * others, so it must be this fragment; every instance in this class is built with this.
     */
    internal class ClickHandler(
        private val index: Int,
        private val owner: Any
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    // hide the soft keyboard
                    val activity: Activity = (owner as Fragment).requireActivity()
                    // If no view in the activity has focus, there is no keyboard to hide and
                    // nothing happens.
                    val focusedView: View? = activity.currentFocus
                    focusedView?.let {
                        (activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.hideSoftInputFromWindow(
                                it.windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                    }
                }
                // Two analytics events are logged and the register listener is told about the
                // click before the Facebook flow starts.
                1 -> {
                    //login from facebook
                    LoggerAdapter.logEvent(CustomLoginEvent("ClickFacebookRegister", false))
                    LoggerAdapter.logEvent(DynamicEvent("註冊頁點擊FB註冊"))
                    (owner as CellphoneRegisterFragment).mainActivity?.controller?.resultHolder?.registerListener?.onFacebookRegisterClick()
                    signInAsGuestOrFacebook(owner, true)
                }
                2 -> {
                    //login from guest
                    LoggerAdapter.logEvent(CustomLoginEvent("REG_VisitorEntrance_click", true))
                    // Guest entry logs its event and then goes straight to signInAsGuest; the
                    // register listener is not called here.
                    signInAsGuestOrFacebook(owner, false)
                }
                // The service-policy page opens as a WebFragment with its URL and title from
                // string resources, tagged "WebFragment". If mainActivity is null, nothing opens.
                3 -> {
                    // show license web page
                    (owner as CellphoneRegisterFragment).mainActivity?.let {
                        it.showFragment(
                            owner as Fragment,
                            WebFragment.FACTORY.newInstance(
                                (owner as Fragment).getString(R.string.loginlibrary_service_policy_url),
                                (owner as CellphoneRegisterFragment).getString(R.string.loginlibrary_service_web_page_title)
                            ),
                            enumTag = "WebFragment"
                        )
                    }
                }
                // This works like index 3 but uses the privacy-policy URL and title.
                4 -> {
                    // show privacy web page
                    (owner as CellphoneRegisterFragment).mainActivity?.let {
                        it.showFragment(
                            owner as Fragment,
                            WebFragment.FACTORY.newInstance(
                                (owner as Fragment).getString(R.string.loginlibrary_privacy_policy_url),
                                (owner as CellphoneRegisterFragment)
                                    .getString(R.string.loginlibrary_privacy_web_page_title)
                            ),
                            enumTag = "WebFragment"
                        )
                    }
                }
                // The same two-event logging and listener call as the Facebook branch, then
                // navigation to the email register page.
                5 -> {
                    //goTo email register
                    LoggerAdapter.logEvent(CustomLoginEvent("ClickEmailRegister", false))
                    LoggerAdapter.logEvent(DynamicEvent("註冊頁點擊信箱註冊"))
                    (owner as CellphoneRegisterFragment).mainActivity?.controller?.resultHolder?.registerListener?.onEmailRegisterClick()
                    goTo(owner)
                }
                else -> throw NullPointerException()
            }
        }

        /**
         * The flag only picks between the two companion helpers; both get the owner cast to
         * CellphoneRegisterFragment.
         */
        private fun signInAsGuestOrFacebook(owner: Any, signInAsFacebook: Boolean) {
            if (signInAsFacebook) {
                startFacebookRegister(owner as CellphoneRegisterFragment)
            } else {
                signInAsGuest(owner as CellphoneRegisterFragment)
            }
        }

        /**
         * isInBackStack is true when the parent fragment manager holds at least one back-stack
         * entry, and it is passed to replaceFragment with the email page type. For example, a
         * count of 0 gives false and a count of 2 gives true.
         */
        private fun goTo(owner: Any) {
            val fragmentManager =
                (owner as CellphoneRegisterFragment).parentFragmentManager
            val isInBackStack = fragmentManager.backStackEntryCount != 0
            (owner as CellphoneRegisterFragment).mainActivity?.replaceFragment(LoginPageType.REGISTRY_EMAIL, isInBackStack)
        }
    }

    /**
     * Each press first clears any earlier error: the error text is hidden and a new rounded
     * background replaces the old one, which drops an error stroke left by a failed attempt. The
     * normal border is then applied again before validation runs.
     */
    override fun onClick(view: View?) {
        //error text logic
        requireView().findViewById<TextView?>(R.id.cellphone_account_error_info_textView)?.visibility =
            View.GONE

        requireView().findViewById<TextView?>(R.id.cellphone_account_editText_background_textView)?.background =
            LoginUtils.createRoundedBackground(
                requireContext(),
                R.drawable.shape_edittext_normal_background,
                mainActivity?.registerStyle?.editTextBackgroundColor ?: android.R.color.white
            )

        applyBorderStyle(requireView().findViewById(R.id.cellphone_account_editText_background_textView))

        var result = true
        // The check runs on the raw field text, which may include the characters inserted by
        // formatting.
        if (LoginUtils.isPhoneNumber(requireView().findViewById<EditText>(R.id.registry_cellphone_account_editText).text.toString()).not()) {
            //show errorText
            requireView().findViewById<TextView?>(R.id.cellphone_account_error_info_textView)?.visibility =
                View.VISIBLE
            //edit text change background
            (requireView().findViewById<TextView?>(R.id.cellphone_account_editText_background_textView)?.background?.mutate() as? GradientDrawable)?.let {
                it.setColor(
                    LoginUtils.resolveColor(
                        mainActivity?.registerStyle?.editTextBackgroundColor ?: -1,
                        requireContext()
                    )
                )
                // The error border width is a dimension resource converted to whole pixels with
                // toInt(), which truncates any fraction. Its color comes from the style or the
                // library's error color.
                it.setStroke(
                    resources.getDimension(R.dimen.loginlibrary_editText_error_border_width).toInt(),
                    LoginUtils.resolveColor(
                        mainActivity?.registerStyle?.editTextErrorBorderColor
                            ?: R.color.loginlibrary_editText_error_color,
                        requireContext()
                    )
                )
            }
            result = false
        }

        // Only a number that passed validation is sent. The country code loses its leading '+', so
        // "+44" becomes "44". The phone number keeps digits only, so "0912-345 678" becomes
        // "0912345678". PhoneNumberResultHandler receives the code with the '+' kept. If
        // mainActivity is null, the method returns before sending, but the register type has
        // already been set.
        if (result) {
            //set register type
            mainActivity?.controller?.resultHolder?.registerType = AccountType.CELLPHONE

            //send verify code
            mainActivity?.controller?.verifyCodeSender?.sendVerifyCode(
                showCountryCode = requireView().findViewById<Spinner>(R.id.cellphone_countryCode_spinner).selectedItem.toString().trimStart('+'),
                cellphone = requireView().findViewById<EditText>(
                    R.id.registry_cellphone_account_editText
                ).text.toString().replace("\\D+".toRegex(), ""),
                activity = mainActivity ?: return,
                serviceManager = this,
                onVerifySuccess = PhoneNumberResultHandler(
                    this,
                    requireView().findViewById<Spinner>(R.id.cellphone_countryCode_spinner).selectedItem.toString(),
                    requireView().findViewById<EditText>(R.id.registry_cellphone_account_editText).text.toString()
                        .replace("\\D+".toRegex(), "")
                ), onVerifyError = EventCodeHandler(this)
            )
        }
    }

    /**
     * The border color and width are resource ids: transparent and the library's default border
     * width when no style is set. LoginUtils.applyStrokeToBackground receives them together with
     * resources and context to draw the stroke on the given view's background.
     */
    private fun applyBorderStyle(border: View) {
        val color = mainActivity?.registerStyle?.editTextBorderColor ?: android.R.color.transparent
        val weight =
            mainActivity?.registerStyle?.editTextBorderWidth ?: R.dimen.loginlibrary_editText_borderWidth
        LoginUtils.applyStrokeToBackground(resources, requireContext(), border, color, weight)
    }
}
