/*
 * Runs a phone-number registration screen: a country-code spinner with a drawable per entry, a
 * number field, a next button, and links that open the service and privacy pages in a WebFragment.
 * onViewCreated sets up the toolbar, takes the style from the host activity or builds a default
 * one, and restyles the views only when that style is not the default. It then wires the
 * listeners, fills the spinner and observes three view-model streams. Each text change
 * re-evaluates whether the next button is enabled; a click validates the number and either shows
 * error styling or sends the digits-only number and the code without "+" to enterRegistry. Views
 * are looked up through a per-fragment cache that onDestroyView clears, and the text watcher is
 * attached only between onResume and onPause.
 */
package app.visit.bind.registry

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import f.a.a.d.logging.LoggerAdapter as AnalyticsTracker
import f.a.a.d.login2.StyleSettingsProvider
import app.login.model.ApiAction
import app.login.model.LoginError
import app.text.validation.isPhone
import app.visit.extension.applyViewStyle
import app.visit.extension.clearErrorFocus
import app.visit.extension.getButtonBackground as loadButtonBackground
import app.visit.extension.getButtonTextColor as loadButtonTextColor
import app.visit.extension.getShapeBackground
import app.visit.extension.hideKeyboard
import app.visit.extension.openWebPage
import app.visit.extension.setupToolbar
import f.a.a.a.web.WebFragment
import app.analytics.flow.CustomLoginEvent
import f.a.a.d.adapter.DrawableSpinnerAdapter
import f.a.a.a.base.BaseFragment
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.HashMap

/**
 * The fragment is its own spinner, text and click listener, so every callback reads the same view
 * cache and styleSetting field.
 */
class VisitRegisterCellphoneFragment : BaseFragment(),
    AdapterView.OnItemSelectedListener,
    TextWatcher,
    View.OnClickListener {

    /**
     * Maps a view id to its view; it stays null until the first lookup and is emptied in
     * onDestroyView.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Assigned in onViewCreated and read by applyBorderStyle, onClick and onItemSelected, so those
     * must not run before onViewCreated, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var styleSetting: VisitRegisterStyleSetting

    /**
     * Resolved lazily by Koin's viewModel delegate; it supplies the three observed states and
     * enterRegistry.
     */
    private val viewModel by viewModel<RegistryRepository>()

    fun clearCachedViews() {
        viewCache?.clear()
    }

    /**
     * find the cached view by id
     */
    fun findCachedView(viewRes: Int): View? {
        // Creates the map on first use, so the cache works again after clearCachedViews or a
        // recreated view.
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // A cache hit wins; otherwise the view is searched in the current root view, and only a
        // non-null result is stored. While the fragment has no view, this returns null and caches
        // nothing.
        return viewCache?.get(viewRes)
            ?: view?.findViewById<View>(viewRes)?.also {
                viewCache?.set(viewRes, it)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.visit_bind_fragment_registry_cellphone, container, false)

    /**
     * Order matters here: the toolbar needs the cached views, styleSetting must exist before any
     * style-dependent code, and the LiveData observers are attached last, once the views they
     * update are configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //點擊背景產生的動作
        view.setOnClickListener {
            // Tapping empty background dismisses the soft keyboard.
            lifecycleActivity?.hideKeyboard()
        }

        //設定toolbar
        (lifecycleActivity as? AppCompatActivity)?.let { setupToolbar(it,
            title = getString(R.string.visit_bind_registry_title_text),
            toolbar = findCachedView(R.id.normal_toolbar) as Toolbar?,
            toolbarTitleTextView = findCachedView(R.id.toolbar_title_textView) as TextView
        ) }

        //取得Style
        styleSetting =
            (lifecycleActivity as? StyleSettingsProvider)?.getRegisterStyle() ?: VisitRegisterStyleSetting(
                mainBackgroundColor = R.color.visit_bind_normal_backgroundColor,
                toolbarTextColor = R.color.visit_bind_generalTextColor,
                countryCodeTextColor = R.color.visit_bind_countryCode_spinner_textColor,
                divideLineColor = R.color.visit_bind_cellphone_divideLineColor,
                phoneInputInfoTextColor = R.color.visit_bind_generalTextColor,
                phoneNumberInputTextColor = android.R.color.black,
                phoneNumberInputTextHintColor = R.color.visit_bind_editText_hint_textColor,
                phoneEditTextBorderColor = android.R.color.transparent,
                phoneEditTextBorderWidth = R.dimen.visit_bind_editText_borderWidth,
                phoneEditTextBackgroundColor = android.R.color.white,
                errorBorderColor = R.color.visit_bind_editText_error_color,
                errorTextColor = R.color.visit_bind_editText_error_color,
                serviceAndPrivatePolicyTextColor = R.color.visit_bind_cellphone_divideLineColor,
                nextButtonSetting = ButtonStyleSetting(
                    enableBackgroundColor = R.color.loginlibrary_sendRequest_button_enable_color,
                    activeBackgroundColor = R.color.loginlibrary_sendRequest_button_active_color,
                    unableBackgroundColor = android.R.color.transparent,
                    enableTextColor = R.color.loginlibrary_generalTextColor,
                    activeTextColor = R.color.loginlibrary_generalTextColor,
                    unableTextColor = R.color.loginlibrary_sendRequest_button_unable_color,
                    enableStrokeColor = android.R.color.transparent,
                    activeStrokeColor = android.R.color.transparent,
                    unableStrokeColor = R.color.loginlibrary_sendRequest_button_unable_color,
                    strokeSize = R.dimen.loginlibrary_sendRequest_button_unable_borderWidth
                ),
                isDefaultStyle = true
            )

        //判斷是否要做整頁的樣式注入
        if (!styleSetting.isDefaultStyle) {
            //設定Toolbar的主題
            (findCachedView(R.id.toolbar_title_textView) as TextView)
                .setTextColor(ContextCompat.getColor(requireContext(), styleSetting.toolbarTextColor))
            (findCachedView(R.id.registry_phone_constraintLayout) as ConstraintLayout)
                .setBackgroundResource(styleSetting.mainBackgroundColor)
            (findCachedView(R.id.divideLine_cellphone_textView) as TextView)
                .setBackgroundResource(styleSetting.divideLineColor)
            (findCachedView(R.id.cellphone_account_input_info_textView) as TextView)
                .setTextColor(ContextCompat.getColor(requireContext(), styleSetting.phoneInputInfoTextColor))
            (findCachedView(R.id.registry_cellphone_account_editText) as EditText).let { editText ->
                editText.setTextColor(ContextCompat.getColor(requireContext(), styleSetting.phoneNumberInputTextColor))
                editText.setHintTextColor(ContextCompat.getColor(requireContext(), styleSetting.phoneNumberInputTextHintColor))
            }
            //手機號碼輸入匡
            (findCachedView(R.id.cellphone_account_editText_background_textView) as TextView).let {textView ->
                (textView.background.mutate() as? GradientDrawable)?.let { background ->
                    background.setColor(ContextCompat.getColor(requireContext(), styleSetting.phoneEditTextBackgroundColor))
                }
                // mutate() before setColor gives this view its own drawable state, so views
                // sharing the same drawable resource keep their color. The border color and width
                // are then applied on top.
                textView.applyBorderStyle()
            }

            //推薦寫錯資訊
            (findCachedView(R.id.cellphone_account_error_info_textView) as TextView).let { textView ->
                textView.setTextColor(ContextCompat.getColor(requireContext(), styleSetting.errorTextColor))
            }

            // Despite its name, resId holds a resolved color int, which is shared by the four
            // policy text views.
            ContextCompat.getColor(requireContext(), styleSetting.serviceAndPrivatePolicyTextColor).let { resId ->
                (findCachedView(R.id.privacy_secvice_start_textView) as TextView).setTextColor(resId)
                (findCachedView(R.id.service_license_text_textView) as TextView).setTextColor(resId)
                (findCachedView(R.id.service_privacy_and_textView) as TextView).setTextColor(resId)
                (findCachedView(R.id.privacy_license_text_textView) as TextView).setTextColor(resId)
            }

            //設定Button主題
            (findCachedView(R.id.nextStep_sendRequest_button) as Button).let { button ->
                button.background = loadButtonBackground(requireContext(), styleSetting.nextButtonSetting)
                // Background and text color both come from nextButtonSetting, which holds separate
                // enable, active and unable values.
                button.setTextColor(loadButtonTextColor(requireContext(), styleSetting.nextButtonSetting))
            }
        }

        //初始化監聽器
        (findCachedView(R.id.nextStep_sendRequest_button) as Button).setOnClickListener(this)
        (findCachedView(R.id.service_license_text_textView) as TextView).setOnClickListener {
            // Opens the service-policy URL in a WebFragment, tagged "WebFragment".
            lifecycleActivity?.openWebPage(
                this, WebFragment.FACTORY.newInstance(
                    getString(R.string.visit_bind_service_policy_url),
                    title = getString(R.string.visit_bind_service_web_page_title)
                ), "WebFragment"
            )
        }
        (findCachedView(R.id.privacy_license_text_textView) as TextView).setOnClickListener {
            // Same flow as the service link, but with the privacy-policy URL and title.
            lifecycleActivity?.openWebPage(
                this, WebFragment.FACTORY.newInstance(
                    getString(R.string.visit_bind_privacy_policy_url),
                    title = getString(R.string.visit_bind_privacy_web_page_title)
                ), "WebFragment"
            )
        }

        // The spinner entries are these strings; onClick later reads the selected one as the
        // country code.
        val countryCodes = resources.getStringArray(R.array.visit_bind_cellphone_countryCodes)
        // This TypedArray must be recycled after reading, which happens a few lines below.
        val drawablesResId = resources.obtainTypedArray(R.array.visit_bind_cellphone_countryCode_drawables)
        val resIds = mutableListOf<Drawable>().also {
            for (index in countryCodes.indices) {
                // Reads one drawable per country code; a null drawable is skipped, so the list can
                // end up shorter than countryCodes.
                drawablesResId.getDrawable(index)?.let { drawable -> it.add(drawable) }
            }
        }
        // Returns the TypedArray to the system; it must not be read after this.
        drawablesResId.recycle()
        val spinnerAdapter =
            DrawableSpinnerAdapter(requireContext(), R.layout.visit_bind_textview_countrycode_spinner_item, android.R.id.text1, countryCodes, resIds)
        // The closed spinner and its dropdown use different item layouts.
        spinnerAdapter.setDropDownViewResource(R.layout.visit_bind_textview_countrycode_spinner_dropdown_item)
        (findCachedView(R.id.cellphone_countryCode_spinner) as Spinner).let { spinner ->
            spinner.adapter = spinnerAdapter
            spinner.onItemSelectedListener = this
            // Posting defers the call until the spinner has been laid out, then invokes the
            // listener with the current position and id. It passes a null view, so the TextView
            // casts in onItemSelected do nothing for this call.
            spinner.post {
                (spinner.onItemSelectedListener as? AdapterView.OnItemSelectedListener)?.onItemSelected(
                    spinner,
                    null,
                    spinner.selectedItemPosition,
                    spinner.selectedItemId
                )
            }
            // With a single code there is nothing to choose, so the spinner is disabled.
            if (countryCodes.size == 1) {
                spinner.isEnabled = false
            }
        }

        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and are
        // re-added with each new view.
        viewModel.registryState.observe(viewLifecycleOwner, RegistryStateObserver(this))
        viewModel.loadingState.observe(viewLifecycleOwner, LoadingVisibilityObserver(this))
        viewModel.errorState.observe(viewLifecycleOwner, ErrorDialogObserver(this))
    }

    //enable button
    private fun updateNextButtonState() {
        (findCachedView(viewRes = R.id.nextStep_sendRequest_button) as Button).isEnabled = (findCachedView(viewRes = R.id.registry_cellphone_account_editText) as EditText).text.isNotEmpty()
    }

    /**
     * 設定外框
     */
    private fun View.applyBorderStyle() {
        // Applies the configured border color and width to the receiver view.
        applyViewStyle(
            requireContext(), this,
            styleSetting.phoneEditTextBorderColor,
            styleSetting.phoneEditTextBorderWidth
        )
    }

    /**
     * Runs on every edit: an empty field disables the next button, and any error styling on the
     * field is cleared.
     */
    override fun afterTextChanged(s: Editable?) {
        updateNextButtonState()

        (findCachedView(R.id.registry_cellphone_account_editText) as EditText).let {
            // The watcher is detached around clearErrorFocus, so any text change it makes does not
            // recursively re-enter afterTextChanged.
            it.removeTextChangedListener(this)
            val phoneEditText = findCachedView(R.id.registry_cellphone_account_editText) as EditText
            phoneEditText.clearErrorFocus()
            (findCachedView(R.id.registry_cellphone_account_editText) as EditText).addTextChangedListener(this)
        }
    }

    override fun onClick(v: View) {
        // Logs the next-button tap before validation, so both failed and successful attempts are
        // recorded.
        AnalyticsTracker.logEvent(CustomLoginEvent("REG_VisitorPhoneNext_click", true))

        //設定錯誤警語預設隱藏
        (findCachedView(R.id.cellphone_account_error_info_textView) as TextView).visibility = View.GONE

        //錯誤提示背景default
        (findCachedView(R.id.cellphone_account_editText_background_textView) as TextView).apply {
            // Restores the normal shape background before validating, so the red stroke from an
            // earlier failed attempt disappears when the number now passes.
            background =
                getShapeBackground(requireContext(),
                    R.drawable.visit_bind_shape_edittext_normal_background,
                    styleSetting.phoneEditTextBackgroundColor
                )
            applyBorderStyle()
        }

        // The raw text is validated, and only a valid number is later stripped to digits.
        val cellphoneNumber = (findCachedView(R.id.registry_cellphone_account_editText) as EditText).text.toString()
        var canGoNextStep = false
        //檢查號碼
        if (cellphoneNumber.isPhone()) {
            canGoNextStep = true
        } else {
            //錯誤提示背景request
            (findCachedView(R.id.cellphone_account_error_info_textView) as TextView?)?.visibility = View.VISIBLE
            (findCachedView(R.id.cellphone_account_editText_background_textView) as TextView?)?.background?.mutate()?.let { mutableBackground ->
                (mutableBackground as? GradientDrawable)?.let {
                    // The background color is kept, and only the stroke changes to the error
                    // color.
                    it.setColor(
                        ContextCompat.getColor(
                            requireContext(),
                            styleSetting.phoneEditTextBackgroundColor
                        )
                    )

                    // The dimension is in pixels and truncated toInt, so for example 1.5 becomes
                    // 1.
                    it.setStroke(
                        resources.getDimension(R.dimen.visit_bind_editText_borderWidth).toInt(),
                        ContextCompat.getColor(
                            requireContext(),
                            styleSetting.errorBorderColor
                        )
                    )
                }
            }
        }

        //把鍵盤收起來後前往下一頁
        if (canGoNextStep) {
            // The keyboard is hidden before the request is sent.
            lifecycleActivity?.hideKeyboard()

            // selectedItem is the country-code string, for example "+44", which becomes "44" after
            // removePrefix.
            val code = (findCachedView(R.id.cellphone_countryCode_spinner) as Spinner).selectedItem.toString()
            // \D+ removes every non-digit run, so "0912-345 678" becomes "0912345678".
            val stiredCodeText = cellphoneNumber.replace(Regex("\\D+"), "")
            viewModel.enterRegistry(code.removePrefix("+"), stiredCodeText)
        }
    }

    /**
     * Detaching the watcher while paused stops text restored by the system from triggering
     * afterTextChanged; it is re-added in onResume.
     */
    override fun onPause() {
        (findCachedView(R.id.registry_cellphone_account_editText) as EditText).removeTextChangedListener(this)
        lifecycleActivity?.hideKeyboard()
        super.onPause()
    }

    /**
     * Attaches the watcher and the editor-action listener, then syncs the button state with any
     * text already in the field.
     */
    override fun onResume() {
        (findCachedView(R.id.registry_cellphone_account_editText) as EditText).addTextChangedListener(this)
        (findCachedView(R.id.registry_cellphone_account_editText) as EditText).setOnEditorActionListener(EditorActionListener(this))
        updateNextButtonState()
        super.onResume()
    }

    /**
     * Dropping the cached views lets the next view hierarchy be looked up fresh instead of reusing
     * views from the destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }


    /**
     * Required by TextWatcher; all handling happens in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Required by OnItemSelectedListener; losing the selection changes nothing.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Loads the drawable at the same index as the selected position and shows it to the left of
     * the item text, in styleSetting's country-code color.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val drawablesResId = resources.obtainTypedArray(R.array.visit_bind_cellphone_countryCode_drawables)
        // Here the TypedArray is indexed directly by position, unlike the filtered list built in
        // onViewCreated.
        val resId = drawablesResId.getDrawable(position)
        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(
            resId,
            null,
            null,
            null
        )
        (view as? TextView)?.setTextColor(
            ContextCompat.getColor(requireContext(), styleSetting.countryCodeTextColor)
        )
        // Recycled after each selection, since a new TypedArray is obtained every call.
        drawablesResId.recycle()
    }

    /**
     * This BaseFragment callback is left empty, as are onCancelled and onCompleted; results reach
     * this screen through the three LiveData observers.
     */
    override fun onError(
        isError: Boolean,
        loginError: LoginError?,
        loginActionMessage: ApiAction?,
    ) {
    }

    override fun onCancelled(
        isCanceled: Boolean,
        loginError: LoginError?,
        loginActionMessage: ApiAction?,
    ) {
    }

    override fun onCompleted(
        isComplete: Boolean,
        loginError: LoginError?,
        loginActionMessage: ApiAction?,
    ) {
    }
}
