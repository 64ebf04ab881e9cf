/*
 * Shows a forgot-password screen where the user picks a cellphone or email tab, types an account
 * and sends a reset request. onViewCreated applies the host activity's optional style, then
 * initViews builds the tabs and the country-code spinner and sets cellphoneTag and emailTag; every
 * tab, click and request path compares against those two tags, so they must be set before any
 * listener fires. Typing enables or disables the send button. A click uses currentTab to choose
 * the validator and backend service. Results come back through onCompleted, onCancelled and
 * onError, which hand them to the profile manager's listener.
 */
package f.a.a.a.layout

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.google.android.material.tabs.TabLayout
import f.a.a.d.adapter.DrawableSpinnerAdapter
import app.login2.ForgotPasswordCellphoneCallback
import app.login2.ForgotPasswordEmailCallback
import app.login.model.ApiAction
import app.login.model.LoginDialogType
import app.login.model.LoginError
import app.login.model.LoginMethod
import app.login.cellphone.CellphoneForgotPasswordService
import app.login.mobileservice.ForgotPasswordService
import app.login.service.base.Backend2Service
import f.a.a.a.base.BaseFragment
import app.login.session.LoginUtils
import unnamed.EditorActionHandler
import unnamed.ForgotPasswordCellphoneHandler
import unnamed.ForgotPasswordEmailHandler

/**
 *手機或是信箱忘記密碼
 */
class ForgotPasswordFragment : BaseFragment(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>, AdapterView.OnItemSelectedListener,
    TextWatcher, View.OnClickListener {

    /**
     * Set from string resources in initViews and compared with each tab's tag; reading either
     * before initViews runs throws UninitializedPropertyAccessException.
     */
    lateinit var cellphoneTag: String
    lateinit var emailTag: String

    /** 現在選擇到的tab */
    var currentTab: TabLayout.Tab? = null   //目前在頁面中所選擇的TabLayout.Tab

    /**
     * Only inflates the layout; every lookup and listener setup waits for onViewCreated, where
     * requireView() is available.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_forgorpassword_loginlibrary, container, false)
        return view
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //Nothing.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //Nothing.
    }

    /**
     * Runs for both the email and the cellphone field, since the same watcher is attached to each.
     * The button state therefore follows whichever field was just edited: clearing the email field
     * to "" disables the button even while the cellphone field still has text.
     */
    override fun afterTextChanged(s: Editable?) {
        updateSendButton(s)   //啟用"發送確認"按鈕
        val cellphoneEditText = requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText)
        //處理手機輸入框內容時先移除監聽器，避免再次觸發自己
        cellphoneEditText.removeTextChangedListener(this)
        // Whichever field fired, the cellphone field is handed to j1.y.AppUi.formatCellphone while
        // this watcher is detached from it; the watcher is re-attached straight after, so later
        // typing is tracked again.
        j1.y.AppUi.formatCellphone(requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText))
        requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText).addTextChangedListener(this)
    }

    /**
     * Watchers are added here and removed in onPause so that each resume leaves exactly one
     * registration per field; adding them without the matching removal would fire afterTextChanged
     * once per extra registration.
     */
    override fun onResume() {
        requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_email_editText).addTextChangedListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText).addTextChangedListener(this)
        super.onResume()
    }

    /**
     * Mirrors onResume: detaches the watchers before the fragment leaves the foreground and hides
     * the keyboard while the window still has a focused view to take the token from.
     */
    override fun onPause() {
        //暫時將兩個監聽器關閉
        requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_email_editText).removeTextChangedListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText).removeTextChangedListener(this)
        //將鍵盤進行隱藏
        closeKeyboard(requireActivity())
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning false lets the touch continue to child views, so hiding the keyboard never
        // swallows a tap.
        view.setOnTouchListener { _, _ ->
            //點擊頁面時把鍵盤收起來
            closeKeyboard(requireActivity())
            false
        }

        val toolbarTitle = getString(R.string.loginlibrary_forgotPassword_title_text)
        // mainActivity can be null; the toolbar setup and all style settings below are then
        // skipped, and default colours come from R.color fallbacks.
        val activity = mainActivity
        val normalProperty = requireView().findViewById<Toolbar>(R.id.normal_toolbar)
        // 將toolbar顯示此元件之文字
        requireView().findViewById<TextView>(R.id.toolbar_title_textView).apply {
            text = toolbarTitle
        }
        activity?.apply {
            setSupportActionBar(normalProperty)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // Blanks the toolbar's own title so only the custom toolbar_title_textView text is shown.
        normalProperty?.setTitle("")

        val forgotPasswordStyle = activity?.forgotPasswordStyle

        // Styling happens only when a style object exists and opts out of the default look;
        // otherwise the layout's own appearance stays.
        if (forgotPasswordStyle != null && !forgotPasswordStyle.useDefaultStyle) { // 不使用預設樣式時才套用style屬性
            requireView().findViewById<ConstraintLayout>(R.id.forgot_password_page_constraintLayout)
                .setBackgroundResource(forgotPasswordStyle.pageBackground) // Set Page Background
            // Set Title Style
            requireView().findViewById<TextView>(R.id.toolbar_title_textView).apply {
                setTextColor(LoginUtils.resolveColor(forgotPasswordStyle.titleTextColor, requireContext()))
            }
            // Set Instruction TextColor
            requireView().findViewById<TextView>(R.id.pageInfo_textView).setTextColor(LoginUtils.resolveColor(forgotPasswordStyle.pageInfoTextColor, requireContext()))

            // Set TabLayout Selected Indicator Color
            requireView().findViewById<TabLayout>(R.id.forgotPassword_tabLayout).setSelectedTabIndicatorColor(
                LoginUtils.resolveColor(forgotPasswordStyle.tabIndicatorColor, requireContext())
            )

            // Set TabLayout Background
            val tabLayoutBackground = requireView().findViewById<TabLayout>(R.id.forgotPassword_tabLayout).background.mutate() as? GradientDrawable
            // mutate() gives this view its own drawable state, so recolouring the tab background
            // does not change other views that share the same drawable resource; if the background
            // is not a GradientDrawable, the cast yields null and the colour and stroke are
            // skipped.
            tabLayoutBackground?.setColor(ColorStateList.valueOf(LoginUtils.resolveColor(forgotPasswordStyle.tabBackgroundColor, requireContext())))
            // getDimension returns pixels as a Float; toInt() truncates, so a width of 2.75 px
            // becomes a 2 px stroke.
            tabLayoutBackground?.setStroke(
                resources.getDimension(forgotPasswordStyle.tabBorderWidth).toInt(),
                ColorStateList.valueOf(LoginUtils.resolveColor(forgotPasswordStyle.tabBorderColor, requireContext()))
            )

            // Posted rather than run inline so TabLayoutHeightRunnable runs after the current
            // setup, once the tab layout has been attached and measured.
            requireView().findViewById<TabLayout>(R.id.forgotPassword_tabLayout).post(TabLayoutHeightRunnable(this, forgotPasswordStyle))

            // Set EditText Style
            // Email
            setEditTextColor(requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_email_editText), forgotPasswordStyle)
            // Cellphone
            setEditTextColor(requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText), forgotPasswordStyle)

            // EditText Style
            (requireView().findViewById<EditText>(R.id.forgotPassword_email_editText).background.mutate() as? GradientDrawable)
                ?.setColor(LoginUtils.resolveColor(forgotPasswordStyle.editTextBackgroundColor, requireContext()))
            // The email field's border is drawn on the EditText itself, while the cellphone border
            // below goes on a separate background TextView behind the country spinner and number
            // field.
            LoginUtils.applyStrokeToBackground(
                resources,
                requireContext(),
                requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_email_editText),
                forgotPasswordStyle.editTextBorderColor,
                forgotPasswordStyle.editTextBorderWidth
            )

            (requireView().findViewById<TextView>(R.id.forgotPassword_cellphone_editText_background_textView).background.mutate() as? GradientDrawable)
                ?.setColor(LoginUtils.resolveColor(forgotPasswordStyle.editTextBackgroundColor, requireContext()))
            // 電話輸入框的border style
            LoginUtils.applyStrokeToBackground(
                resources,
                requireContext(),
                requireView().findViewById<TextView>(R.id.forgotPassword_cellphone_editText_background_textView),
                forgotPasswordStyle.editTextBorderColor,
                forgotPasswordStyle.editTextBorderWidth
            )

            // Set Divide Line
            requireView().findViewById<TextView>(R.id.divideLine_cellphone_textView).setBackgroundResource(forgotPasswordStyle.divideLineBackground)

            // Set Button Style
            requireView().findViewById<Button>(R.id.sendRequest_button).apply {
                // Background and text colours both come from sendButtonStyle, so the button's look
                // tracks its enabled state set by updateSendButton.
                background = LoginUtils.createButtonBackground(requireContext(), forgotPasswordStyle.sendButtonStyle)
                setTextColor(LoginUtils.createButtonTextColors(requireContext(), forgotPasswordStyle.sendButtonStyle))
            }
        }
        // Each field gets its own EditorActionHandler, told apart only by its first argument.
        requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_email_editText).setOnEditorActionListener(EditorActionHandler(0, this))
        requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText).setOnEditorActionListener(EditorActionHandler(1, this))
        // Must come before the click listener and the keyboard call, because it sets the tag
        // fields and selects the first tab that onClick relies on.
        initViews()

        requireView().findViewById<Button>(R.id.sendRequest_button).setOnClickListener(this)
        //預設開啟手機輸入框的鍵盤
        openKeyboard(requireActivity(), requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText))
    }

    /**
     * 選到tab時，顯示對應的輸入欄位並開啟鍵盤
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A tab whose tag matches neither string changes no visibility and leaves currentTab as it
        // was, but is still coloured as selected below.
        when (tab?.tag) {
            cellphoneTag -> {
                requireView().findViewById<Group>(R.id.cellphone_edit_group).visibility = View.VISIBLE
                updateSendButton(requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText).text)
                // The keyboard opens in a post so focus is requested after the group has just
                // turned visible and been laid out; requesting focus on a view that is still GONE
                // fails.
                requireView().findViewById<Group>(R.id.cellphone_edit_group).post {
                    openKeyboard(requireActivity(), requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText))
                }
                currentTab = tab
            }

            emailTag -> {
                requireView().findViewById<EditText>(R.id.forgotPassword_email_editText).visibility = View.VISIBLE
                updateSendButton(requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_email_editText).text)
                requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_email_editText).post {
                    openKeyboard(requireActivity(), requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_email_editText))
                }
                currentTab = tab
            }
        }
        // Style colour wins when the activity and its style exist; otherwise the library's default
        // selected colour resource is used.
        val selectedColor = mainActivity?.forgotPasswordStyle?.selectedTabTextColor
            ?: R.color.loginlibrary_forgot_password_selected_tabTextColor
        setTabTextColor(tab, LoginUtils.resolveColor(selectedColor, requireContext()))
    }

    /**
     * TabLayout calls this instead of onTabSelected when the already-selected tab is selected
     * again. The initial select() in initViews lands here, which is how currentTab gets its first
     * value.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.apply {
            currentTab = this
            val selectedColor = mainActivity?.forgotPasswordStyle?.selectedTabTextColor
                ?: R.color.loginlibrary_forgot_password_selected_tabTextColor
            setTabTextColor(tab, LoginUtils.resolveColor(selectedColor, requireContext()))
        }
    }

    /**
     * Hides the field that belonged to the tab being left, so only the new tab's input is visible
     * once onTabSelected runs.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        closeKeyboard(requireActivity())
        when (tab?.tag) {
            cellphoneTag -> requireView().findViewById<Group>(R.id.cellphone_edit_group).visibility = View.GONE
            emailTag -> requireView().findViewById<EditText>(R.id.forgotPassword_email_editText).visibility = View.GONE
        }
        val unselectedColor = mainActivity?.forgotPasswordStyle?.unselectedTabTextColor
            ?: R.color.loginlibrary_forgot_password_unselected_tabTextColor
        setTabTextColor(tab, LoginUtils.resolveColor(unselectedColor, requireContext()))
    }

    //依目前選擇的tab(currentTab)送出手機或信箱的忘記密碼請求
    override fun onClick(v: View?) {
        // With no tab recorded, the click does nothing; this guards the case where initViews
        // selected no tab.
        val selectedTabTag = currentTab ?: return
        when (selectedTabTag.tag) {
            cellphoneTag -> {
                val cellphoneEditText = requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_cellphone_editText)
                //只保留數字
                requestCellphoneReset(cellphoneEditText.text.toString().replace(Regex("\\D+"), ""))
            }

            emailTag -> {
                val emailEditText = requireView().findViewById<AppCompatEditText>(R.id.forgotPassword_email_editText)
                requestEmailReset(emailEditText.text.toString())
            }
        }
    }

    /**
     * The flag array is read again at each selection and indexed by the spinner position, so it
     * has to stay in the same order as the country-code strings.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        //把drawable 封裝成一個DrawableArray
        val compoundDrawables = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        //取指定的相應position的drawable出來
        val drawable = compoundDrawables.getDrawable(position)
        val textView = view as? TextView
        //將國旗圖片放在國碼文字前面
        textView?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        if (textView != null) {
            val uneditedColorsetting = mainActivity?.forgotPasswordStyle?.countryCodeTextColor
                ?: R.color.loginlibrary_countryCode_spinner_textColor
            textView.setTextColor(LoginUtils.resolveColor(uneditedColorsetting, requireContext()))
        }
        // Releases the TypedArray; the drawable already taken from it stays usable.
        compoundDrawables.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //Nothing.
    }

    /**
     * Init Cellphone Request Interface
     */
    fun requestCellphoneReset(newCellphone: CharSequence) {
        // Invalid numbers are reported through onLoginResult with WRONG_FORMAT and never reach the
        // backend.
        if (LoginUtils.isPhoneNumber(newCellphone).not()) {
            onLoginResult(LoginDialogType.WRONG_FORMAT, ApiAction.DEFAULT)
            return
        }
        // Removes only leading plus signs from the chosen code, e.g. "+1" becomes "1".
        val selectedCountryCode =
            requireView().findViewById<AppCompatSpinner>(R.id.cellphone_countryCode_spinner).selectedItem.toString().trimStart('+')
        val activity = mainActivity
        // If the activity, controller or profile manager is null, no request is sent and nothing
        // is reported. Inside the block, this@ForgotPasswordFragment is used explicitly because
        // the plain this refers to the profile manager.
        activity?.controller?.profileManager?.run {
            val account = newCellphone.toString()
            val context = requireContext()
            // Two handlers that differ only in their first argument are passed to the callback as
            // its error and success handlers; the same context is given for both context
            // parameters.
            val successHandler = ForgotPasswordCellphoneHandler(0, this@ForgotPasswordFragment)
            val errorHandler = ForgotPasswordCellphoneHandler(1, this@ForgotPasswordFragment)
            val params = CellphoneForgotPasswordService.ForgotPasswordParam(selectedCountryCode, account)
            val backendService: Backend2Service<CellphoneForgotPasswordService.ForgotPasswordParam, CellphoneForgotPasswordService.ForgotPasswordResult> = CellphoneForgotPasswordService()
            backendService.setListener(ForgotPasswordCellphoneCallback(errorHandler, successHandler, context, context))
            // The fragment is passed to execute along with the parameters, which carry the country
            // code and the digits-only number as separate values.
            backendService.execute(params, this@ForgotPasswordFragment)
        }
    }

    /**
     * Init Email Request Interface
     */
    fun requestEmailReset(newEmail: CharSequence) {
        // Same guard as the cellphone path: a malformed address yields WRONG_FORMAT and returns
        // before any service is created.
        if (LoginUtils.isEmailAddress(newEmail).not()) {
            onLoginResult(LoginDialogType.WRONG_FORMAT, ApiAction.DEFAULT)
            return
        }
        val activity = mainActivity
        activity?.controller?.profileManager?.run {
            val account = newEmail.toString()
            val context = requireContext()
            val successHandler = ForgotPasswordEmailHandler(0, this@ForgotPasswordFragment)
            val errorHandler = ForgotPasswordEmailHandler(1, this@ForgotPasswordFragment)
            val backendService: Backend2Service<String, ForgotPasswordService.ForgotPasswordResult> = ForgotPasswordService()
            backendService.setListener(ForgotPasswordEmailCallback(errorHandler, successHandler, context, context))
            // The email service takes the address itself as its parameter, with no country code.
            backendService.execute(account, this@ForgotPasswordFragment)
        }
    }

    /**
     * Enable or Disable Send Button
     * @param s 由哪兒發生改變呼叫啟用/禁用 "發送確認"按鈕。若有輸入非空字串則啟用;反之禁用。
     * 這裡不對格式再做確認
     */
    private fun updateSendButton(s: Editable?) {
        val sendButton = requireView().findViewById<Button>(R.id.sendRequest_button)
        // Only emptiness is checked; a null Editable counts as empty and disables the button. The
        // format is checked later, when the request is sent.
        sendButton.isEnabled = s.isNullOrEmpty().not()
    }

    /**
     * 事件完成後通知
     */
    private fun notifyResult(method: LoginMethod?, isSuccess: Boolean, error: LoginError?) {
        // If any link in the chain is null, the result is dropped without being reported.
        mainActivity?.controller?.profileManager?.listener?.onForgotPasswordResult(method, isSuccess, error)
    }

    /**
     * 設定輸入框的文字與提示文字顏色
     */
    private fun setEditTextColor(editText: EditText, setting: ForgotPasswordStyleSetting) {
        editText.setTextColor(LoginUtils.resolveColor(setting.editTextTextColor, requireContext()))
        editText.setHintTextColor(LoginUtils.resolveColor(setting.editTextHintColor, requireContext()))
    }

    /**
     * Colours the android.R.id.text1 view inside the tab's custom layout; tabs without a custom
     * view or without that child are left as they are.
     */
    private fun setTabTextColor(tab: TabLayout.Tab?, textColor: Int) {
        tab?.customView?.let { tabView ->
            tabView.findViewById<TextView>(android.R.id.text1)?.setTextColor(textColor)
        }
    }

    /**
     * Reports with loginMode, not the ApiAction argument, so the listener gets a LoginMethod.
     */
    override fun onCompleted(isSuccess: Boolean, error: LoginError?, method: ApiAction?) {
        notifyResult(loginMode, isSuccess, error)
    }

    override fun onCancelled(isSuccess: Boolean, error: LoginError?, method: ApiAction?) {
        // Leaves this screen only on success of one of the two forgot-password actions; a failed
        // or unrelated result keeps the user here. Either way the result is reported after.
        if (isSuccess && (method == ApiAction.FORGOT_PASSWORD_CELLPHONE || method == ApiAction.FORGOT_PASSWORD_EMAIL)) // 忘記密碼的fragment
        {
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
        notifyResult(loginMode, isSuccess, error)
    }

    override fun onError(isSuccess: Boolean, error: LoginError?, method: ApiAction?) {
        notifyResult(loginMode, isSuccess, error)
    }

    /**
     * 顯示鍵盤並讓指定的View取得焦點
     */
    private fun openKeyboard(activity: Activity, view: View) {
        // Also sets the window's soft-input mode to visible, so the keyboard state stays requested
        // while this window is shown.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The keyboard is shown only if the view actually took focus, because showSoftInput
        // targets the focused view.
        if (manager != null && view.requestFocus()) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * 收起鍵盤
     */
    private fun closeKeyboard(activity: Activity) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (manager != null) {
            // Nothing is hidden when no view has focus, since the window token comes from the
            // focused view.
            activity.currentFocus?.let { currentFocus ->
                manager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    private fun initViews() {
        // 初始化Tab選項
        val tabTags = resources.getStringArray(R.array.forgotPassword_tab_tags_loginlibrary)
        // Titles are read by the same index as the tags, so this array needs at least as many
        // entries as tabTags.
        val tabItemTitle = resources.getStringArray(R.array.forgotPassword_tabItem_titles_loginlibrary)
        cellphoneTag = getString(R.string.loginlibrary_cellphone_tabItem_tag)
        emailTag = getString(R.string.loginlibrary_email_tabItem_tag)
        // 將所有Tab設定進去
        (0 until tabTags.size).forEach {
            // Each tab starts in the unselected colour; the selected colour is applied only when a
            // tab callback fires.
            val tabItem = requireView().findViewById<TabLayout>(R.id.forgotPassword_tabLayout).newTab().apply {
                // 用來放每一個tab的content
                setCustomView(R.layout.layout_forgotpassword_tabitem_loginlirary)
                setText(tabItemTitle[it])
                setTag(tabTags[it])
                customView?.findViewById<TextView>(android.R.id.text1)?.let { titleTextView ->
                    val unselectedColor = mainActivity?.forgotPasswordStyle?.unselectedTabTextColor
                        ?: R.color.loginlibrary_forgot_password_unselected_tabTextColor
                    titleTextView.setTextColor(LoginUtils.resolveColor(unselectedColor, requireContext()))
                }
            }
            requireView().findViewById<TabLayout>(R.id.forgotPassword_tabLayout).apply {
                // Only the first tab added is selected, and this happens before this fragment is
                // registered as a tab listener, so no callback fires here.
                addTab(tabItem, tabCount == 0)
            }
        }

        (requireView().findViewById<TabLayout>(R.id.forgotPassword_tabLayout).getChildAt(0) as? ViewGroup)?.apply {
            val tabChildrenCount = childCount
            if (tabChildrenCount == 0) {
                return@apply
            }

            for (index in 0 until tabChildrenCount) {
                if (index == 0) {
                    // The first tab gets left padding; the other tabs get right padding.
                    getChildAt(index)?.setPadding(this@ForgotPasswordFragment.resources.getDimension(mainActivity?.forgotPasswordStyle?.tabBorderWidth ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth).toInt() * 4, 0, 0, 0)
                } else if (index == tabChildrenCount) {
                    getChildAt(index)?.setPadding(0, 0, this@ForgotPasswordFragment.resources.getDimension(mainActivity?.forgotPasswordStyle?.tabBorderWidth ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth).toInt() * 4, 0)
                } else {
                    getChildAt(index)?.setPadding(0, 0, this@ForgotPasswordFragment.resources.getDimension(mainActivity?.forgotPasswordStyle?.tabBorderWidth ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth).toInt() * 4, 0)
                }
            }
        }

        // Registered after the tabs exist, so building them does not trigger onTabSelected or
        // onTabUnselected.
        requireView().findViewById<TabLayout>(R.id.forgotPassword_tabLayout).addOnTabSelectedListener(this)

        // Init default view
        if (tabTags.isNotEmpty()) {
            // The first tab is already selected by addTab, so this reaches onTabReselected and
            // records currentTab; without it currentTab would stay null and the send button would
            // do nothing.
            requireView().findViewById<TabLayout>(R.id.forgotPassword_tabLayout).getTabAt(0)?.select()
        }

        // Build Country Code Spinner
        // 取得可變的國碼
        val countryCodes = resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)
        val countryCodeDrawables = resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        //跟據國碼創建它內容Drawables
        val compoundDrawables = (0 until countryCodes.size).mapNotNullTo(ArrayList<Drawable>()) { countryCodeDrawables.getDrawable(it) }
        countryCodeDrawables.recycle()  //釋放TypedArray

        // 使用自定義的Adapter 更改spinner顯示
        val countrySpinnerAdapter = DrawableSpinnerAdapter(
            requireContext(),
            R.layout.textview_countrycode_spinner_item_loginlibrary,
            android.R.id.text1,
            countryCodes,
            compoundDrawables
        )
        // 設定item的佈頁風格
        countrySpinnerAdapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        requireView().findViewById<AppCompatSpinner>(R.id.cellphone_countryCode_spinner).adapter = countrySpinnerAdapter
        // Setting the listener after the adapter means the spinner's first layout reports position
        // 0 to onItemSelected, which puts the flag on the first country code.
        requireView().findViewById<AppCompatSpinner>(R.id.cellphone_countryCode_spinner).onItemSelectedListener = this

        // Posted so CountryCodeSpinnerWidthRunnable runs after the spinner has been laid out with
        // its new adapter.
        requireView().findViewById<AppCompatSpinner>(R.id.cellphone_countryCode_spinner).post(CountryCodeSpinnerWidthRunnable(this))

        //只有一個國碼時就把選項變成Disable
        if (countryCodes.size == 1) {
            // A single country code leaves nothing to choose, so the spinner is disabled but still
            // shows that code and is still read by requestCellphoneReset.
            requireView().findViewById<AppCompatSpinner>(R.id.cellphone_countryCode_spinner).isEnabled = false
        }
    }
}
