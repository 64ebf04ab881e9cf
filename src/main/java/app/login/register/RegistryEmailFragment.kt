/*
 * Drives the email registration screen: it wires up the inputs, the style and the buttons, and
 * turns controller callbacks into listener calls and navigation. onViewCreated sets up the
 * toolbar, a touch listener on the cellphone button and three ClickListener instances, whose index
 * selects hiding the keyboard, switching to cellphone registration or guest entry. The guest path
 * either signs in anonymously with Firebase or registers the saved guest credentials through the
 * controller. onCompleted, onError and onCancelled all pass their results into
 * notifyRegisterResult. After an email success it writes the credentials into the activity intent
 * and opens the login page for automatic login. The touch listener's down, move and up handling
 * share buttonRect and touchCancelled.
 */
package app.login.register

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.analytics.event.DynamicEvent
import app.analytics.flow.RegisterSuccessEvent
import app.analytics.flow.CustomLoginEvent
import f.a.a.d.logging.LoggerAdapter
import app.login.model.AccountType
import app.login.model.ApiAction
import app.login.model.LoginError
import app.login.model.LoginPageType
import app.login.model.LoginTrigger
import app.login.session.LoginPreferences
import app.login.session.LoginUtils
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.google.firebase.auth.FirebaseAuth

class RegistryEmailFragment : RegisterFragmentBase(), View.OnClickListener {
    /**
     * One listener class serves three buttons, and index picks the action; onViewCreated creates
     * only indices 0, 1 and 2, and owner must be this fragment because every branch casts it.
     */
    private class ClickListener(private val index: Int, private val owner: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                // Index 0 is set on the root view, so tapping empty screen space closes the soft
                // keyboard.
                0 -> {
                    val fragment = owner as RegistryEmailFragment
                    val activity = fragment.requireActivity()
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    if (inputMethodManager != null) {
                        // With no focused view there is no window token to pass, so the keyboard
                        // is left alone.
                        activity.currentFocus?.let { currentFocus ->
                            inputMethodManager.hideSoftInputFromWindow(
                                currentFocus.windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                        }
                    }
                }
                1 -> {
                    LoggerAdapter.logEvent(CustomLoginEvent("ClickCellphoneRegister", false))
                    LoggerAdapter.logEvent(DynamicEvent("註冊頁點擊手機註冊"))
                    val fragment = owner as RegistryEmailFragment

                    // The listener is told before the fragment is replaced, while this fragment's
                    // mainActivity is still reachable.
                    fragment.mainActivity?.controller?.resultHolder?.registerListener?.onCellphoneRegisterStarted()

                    // The second argument passes whether this fragment manager already has back
                    // stack entries.
                    val hasBackStack = fragment.parentFragmentManager.backStackEntryCount != 0
                    fragment.mainActivity?.replaceFragment(LoginPageType.REGISTRY_CELLPHONE, hasBackStack)
                }
                2 -> {
                    LoggerAdapter.logEvent(CustomLoginEvent("REG_VisitorEntrance_click", true))
                    val fragment = owner as RegistryEmailFragment
                    // This is called before either guest branch, so the controller is attached
                    // whether the anonymous sign-in or the stored-credential register runs.
                    fragment.attachToController()
                    val prefs = LoginPreferences.getInstance(fragment.requireContext())
                    // The anonymous path is taken only when both stored values are blank; if
                    // either one has text, the saved pair goes to registerAccount as it is.
                    val account = prefs.guestAccount()
                    val password = prefs.guestPassword()

                    // 尚無訪客帳號密碼時以 Firebase 匿名登入
                    if (account.isBlank() && password.isBlank()) {
                        // The loading overlay is shown first; AnonymousRegisterCompleteListener
                        // receives the fragment so the sign-in result can be handled there.
                        fragment.onLoginStarted()
                        val auth = FirebaseAuth.getInstance()
                        auth.signInAnonymously().addOnCompleteListener(
                            AnonymousRegisterCompleteListener(fragment, auth, prefs)
                        )
                    }else{
                        fragment.mainActivity?.controller?.registerAccount(account,password)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * 前往手機註冊按鈕所繪製的區塊矩形物件。
     */
    private lateinit var buttonRect: Rect

    /** 手指移出按鈕範圍後即不再觸發點擊。 */
    private var touchCancelled = false

    /**
     * The base watchers are added first, then the email field is registered with this fragment as
     * its text watcher, so edits to the email field are watched as well.
     */
    override fun addPasswordWatchers() {
        super.addPasswordWatchers()

        val accountEditText = requireView().findViewById<EditText>(R.id.registry_email_account_editText)
        accountEditText.addTextChangedListener(this)

        val againEditText = requireView().findViewById<EditText>(R.id.registry_password_again_editText)
        // Pressing Done on the confirm-password field triggers the fragment's own onClick with a
        // null view. Returning true consumes the action, and other IME actions fall through to
        // default handling.
        againEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, action: Int, event: KeyEvent?): Boolean {
                return when (action) {
                    EditorInfo.IME_ACTION_DONE -> {
                        this@RegistryEmailFragment.onClick(null)
                        true
                    }
                    else -> false
                }
            }
        })
    }

    /**
     * Both conditions must hold: the base checks pass and the email field holds at least one
     * character, so an empty email keeps the input invalid.
     */
    override fun isInputValid(): Boolean {
        return super.isInputValid() &&
            requireView().findViewById<EditText>(R.id.registry_email_account_editText).text.length > 0
    }

    /**
     * This mirrors addPasswordWatchers, so add/remove pairs keep the email field from holding the
     * watcher twice.
     */
    override fun removePasswordWatchers() {
        super.removePasswordWatchers()
        requireView().findViewById<EditText>(R.id.registry_email_account_editText).removeTextChangedListener(this)
    }

    override fun applyStyleSetting() {
        super.applyStyleSetting()

        // Nothing is restyled when there is no activity, no register style, or the style asks for
        // defaults, which leaves the layout's own look in place.
        val style: RegisterStyleSetting = mainActivity?.registerStyle ?: return
        if (style.useDefaultStyle) return

        requireView().findViewById<ConstraintLayout>(R.id.registry_email_constraintLayout)
            .setBackgroundResource(style.backgroundResource)

        requireView().findViewById<TextView>(R.id.email_account_input_info_textView)
            .setTextColor(LoginUtils.resolveColor(style.inputInfoTextColor, requireContext()))

        // The background is mutated before it is recolored, so the color change stays on this
        // drawable and does not reach other views that share the same drawable state. A background
        // that is not a GradientDrawable keeps its color but still gets the border.
        requireView().findViewById<EditText>(R.id.registry_email_account_editText)
            .also {
                applyEditTextColors(it, style)
            }.background.mutate().also {
                (it as? GradientDrawable)?.setColor(LoginUtils.resolveColor(style.editTextBackgroundColor, requireContext()))
            }.also {
                (requireView().findViewById<EditText>(R.id.registry_email_account_editText)).also { editText ->
                    applyEditTextBorder(editText)
                }
            }

        requireView().findViewById<TextView>(R.id.email_account_error_Info_textView)
            .setTextColor(LoginUtils.resolveColor(style.errorInfoTextColor, requireContext()))

        requireView().findViewById<Button>(R.id.email_goTo_cellphone_button)
            .background = LoginUtils.createButtonBackground(requireContext(), style.cellphoneButtonStyle)

        requireView().findViewById<TextView>(R.id.goTo_cellphone_button_info_textView)
            .setTextColor(LoginUtils.resolveColor(style.cellphoneButtonStyle.textColor, requireContext()))

        requireView().findViewById<ImageView>(R.id.goTo_cellphone_button_icon_imageView)
            .setImageResource(style.cellphoneButtonIcon)

        requireView().findViewById<Button>(R.id.guest_button)
            .background = LoginUtils.createButtonBackground(requireContext(), style.guestButtonStyle)

        // Unlike the other text colors, this value goes straight to ContextCompat.getColor, so
        // guestButtonStyle.textColor must be a color resource id.
        requireView().findViewById<TextView>(R.id.guest_button_text_textView)
            .setTextColor(ContextCompat.getColor(requireContext(), style.guestButtonStyle.textColor))

        requireView().findViewById<ImageView>(R.id.guest_icon_imageView)
            .imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), style.guestIconTint))

        // Setting the Group's visibility shows or hides every view it references, so the whole
        // guest entry area is controlled by showGuestButton.
        requireView().findViewById<Group>(R.id.guest_button_group)
            .visibility = if (style.showGuestButton) View.VISIBLE else View.GONE
    }

    /**
     * A null loginError ends the method at once, even when result is true, so success is reported
     * only when a LoginError object is passed along.
     */
    private fun notifyRegisterResult(result: Boolean, loginError: LoginError?) {
        if (loginError == null) {
            return
        }

        if (!result) {
            //失敗
            if (mainActivity?.controller?.resultHolder?.registerType == AccountType.EMAIL) {
                mainActivity?.controller?.resultHolder?.registerListener?.onEmailRegisterFailed(loginError)
            } else {
                mainActivity?.controller?.resultHolder?.registerListener?.onCellphoneRegisterFailed(loginError)
            }
        } else {
            //成功
            if (mainActivity?.controller?.resultHolder?.registerType == AccountType.EMAIL) {
                // The credentials are read from the fields at success time, so they must still
                // hold what was submitted.
                val email = requireView().findViewById<EditText>(R.id.registry_email_account_editText).text.toString()
                val password = requireView().findViewById<EditText>(R.id.registry_password_editText).text.toString()
                val extraBundle = Bundle().apply {
                    putString("register_account_key", email)
                    putString("register_password_key", password)
                }
                LoggerAdapter.logEvent(RegisterSuccessEvent("general", email))
                mainActivity?.controller?.resultHolder?.registerListener?.onEmailRegisterSuccess()
                // Both intent extras and loginAction are set before navigating, so the login page
                // can read the new account and the AUTO_LOGIN trigger. A success with a non-EMAIL
                // register type does nothing here.
                mainActivity?.let { activity ->
                    activity.intent?.putExtra("register_success_bundle_key", extraBundle)
                    activity.intent?.putExtra(
                        "LoginLibrary_loginAction_key", LoginTrigger.AUTO_LOGIN.value
                    )
                    activity.loginAction = LoginTrigger.AUTO_LOGIN
                }
                mainActivity?.navigateTo(LoginPageType.LOGIN)
            }
        }
    }

    override fun onCompleted(result: Boolean, loginError: LoginError?, apiAction: ApiAction?) {
        notifyRegisterResult(result, loginError)
    }

    override fun onError(result: Boolean, loginError: LoginError?, apiAction: ApiAction?) {
        notifyRegisterResult(result, loginError)
    }

    override fun onCancelled(result: Boolean, loginError: LoginError?, apiAction: ApiAction?) {
        notifyRegisterResult(result, loginError)
    }

    override fun onLoginStarted() {
        // The visibility change is posted through the loading view, so it runs on that view's UI
        // queue. If the view or the overlay is gone, nothing is posted.
        view?.findViewById<View>(R.id.loading_container_include)?.post {
            requireView().findViewById<View>(R.id.loading_container_include).visibility = View.VISIBLE
        }
    }

    override fun onLoginFinished() {
        view?.findViewById<View>(R.id.loading_container_include)?.post {
            requireView().findViewById<View>(R.id.loading_container_include).visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_registry_email_loginlinbrary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Index 0 goes on the root view so a tap outside the inputs hides the keyboard.
        view.setOnClickListener(ClickListener(0, this))

        // 標題
        val titleText = getString(R.string.loginlibrary_registry_email_title)

        val activity = mainActivity
        val toolbar: Toolbar? = requireView().findViewById(R.id.normal_toolbar)
        requireView().findViewById<TextView>(R.id.toolbar_title_textView)
            .text = titleText
        // The toolbar becomes the support action bar with the up arrow shown. Its built-in title
        // is then cleared so only the custom title TextView shows text.
        activity?.setSupportActionBar(toolbar)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setTitle("")

        // 前往手機註冊按鈕的觸控效果
        requireView().findViewById<Button>(R.id.email_goTo_cellphone_button).setOnTouchListener { v, ev ->
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchCancelled = false
                    // The bounds are stored in parent coordinates; each gesture starts with
                    // ACTION_DOWN, so buttonRect is set before ACTION_MOVE reads it.
                    buttonRect = Rect(v.left, v.top, v.right, v.bottom)
                    requireView().findViewById<TextView>(R.id.goTo_cellphone_button_info_textView).setTextColor(
                        LoginUtils.resolveColor(mainActivity?.registerStyle?.cellphoneButtonStyle?.pressedTextColor ?: R.color.loginlibrary_generalTextColor, requireContext())
                    )

                    // Returning false lets the button's own touch handling keep running, so its
                    // pressed state still shows.
                    return@setOnTouchListener false
                }

                MotionEvent.ACTION_UP -> {
                    requireView().findViewById<TextView>(R.id.goTo_cellphone_button_info_textView).setTextColor(
                        LoginUtils.resolveColor(mainActivity?.registerStyle?.cellphoneButtonStyle?.textColor ?: R.color.loginlibrary_generalTextColor, requireContext())
                    )

                    if (touchCancelled) return@setOnTouchListener false
                    v.isPressed = false
                    // Returning performClick's result, which is true because a click listener is
                    // set, keeps the button's own onTouchEvent from handling this up event and
                    // firing a second click.
                    return@setOnTouchListener v.performClick()
                }

                MotionEvent.ACTION_MOVE -> {
                    // ev.x and ev.y are relative to the button, so adding left and top puts them
                    // in buttonRect's parent coordinates. For example, with bounds 100,200–300,260
                    // and ev.x 250, the x is 350, which lies outside, so the touch is cancelled.
                    if (!buttonRect.contains(v.left + ev.x.toInt(), v.top + ev.y.toInt())) {
                        touchCancelled = true
                        requireView().findViewById<TextView>(R.id.goTo_cellphone_button_info_textView).setTextColor(
                            LoginUtils.resolveColor(mainActivity?.registerStyle?.cellphoneButtonStyle?.textColor ?: R.color.loginlibrary_generalTextColor, requireContext())
                        )
                    }
                }
            }

            return@setOnTouchListener false
        }

        requireView().findViewById<Button>(R.id.email_goTo_cellphone_button).setOnClickListener(ClickListener(1, this))
        requireView().findViewById<Button>(R.id.guest_button).setOnClickListener(ClickListener(2, this))
    }
}
