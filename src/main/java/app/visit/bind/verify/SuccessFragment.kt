/*
 * Shows the final screen after a guest account is registered. When its start button is pressed, it
 * returns the cellphone to the calling activity as an OK result and finishes it. Cellphone,
 * password and an optional page title arrive as arguments, are kept in fields, and are written
 * back on save so a recreated fragment restores them. On view creation it sets up the toolbar and
 * clears the container's loading state. For a non-default verify style, it also recolours the
 * background, image, text and button.
 */
package app.visit.bind.verify

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.flow.CustomLoginEvent
import f.a.a.a.base.BaseFragment
import f.a.a.d.login2.LoginContainerController
import f.a.a.d.login2.StyleSettingsProvider
import f.a.a.d.logging.LoggerAdapter
import app.ui.ActivityBlocker
import com.privovio.loginlibrary.R

/**
 * used to display guest login success page.
 */
class SuccessFragment : BaseFragment() {

    companion object {
        /**
         * Fragment tag NavigateSuccessObserver uses when replacing the password page with this
         * one.
         */
        const val Tag = "SuccessUsePage"
    }

    /**
     * 帳號(手機)
     */
    private var cellphone: String? = null

    /**
     * 密碼
     */
    private var password: String? = null

    /**
     * 從外部設定標題
     */
    private var pageTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first and the arguments second. When both exist, the argument values
        // replace the saved ones, with null for any key the arguments lack.
        savedInstanceState?.let {
            restoreArguments(savedInstanceState)
        }
        arguments?.let {
            restoreArguments(it)
        }
    }

    /**
     * getString returns null for an absent key, so a missing key clears the field rather than
     * keeping its old value.
     */
    private fun restoreArguments(bundle: Bundle) {
        cellphone = bundle.getString("argument_cellphone_key")
        password = bundle.getString("argument_password_key")
        pageTitle = bundle.getString("argument_pageTitle")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.visit_bind_fragment_success_use, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Uses the same keys as the arguments, so restoreArguments can read either bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putString("argument_cellphone_key", cellphone)
            putString("argument_password_key", password)
            putString("argument_pageTitle", pageTitle)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (lifecycleActivity as? AppCompatActivity)?.apply {
            // Falls back to the generic registry title string when no title was passed in.
            val titlePage = pageTitle ?: this@SuccessFragment.getString(R.string.visit_bind_registry_title_text)
            val toolbar = requireView().findViewById<Toolbar>(R.id.normal_toolbar)
            val textView = requireView().findViewById<TextView>(R.id.toolbar_title_textView)
            ActivityBlocker.setupToolbar(
                activity = this,
                pageTitle = titlePage,
                toolbar = toolbar,
                textView = textView,
                homeArrowAsUp = false
            )
        }

        // set back pressed flag
        lifecycleActivity?.let {
            // Only hosts that implement LoginContainerController get their loading state cleared;
            // other hosts are left as they are.
            if (it is LoginContainerController) {
                it.setLoading(false)
            }
        }

        (lifecycleActivity as? StyleSettingsProvider)?.getVerifyStyle()?.run {
            // Style colours and images from the host are applied only when the style is not the
            // default; otherwise the layout's own look stays.
            if (!isDefaultStyle) {
                requireView().findViewById<ConstraintLayout>(R.id.success_use_page_constraintLayout)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor))
                requireView().findViewById<ImageView>(R.id.verify_success_imageView)
                    .setImageResource(successImage)
                requireView().findViewById<TextView>(R.id.verify_success_textView)
                    .setTextColor(ContextCompat.getColor(requireContext(), successTextColor))
                requireView().findViewById<Button>(R.id.success_start_button).background =
                    ActivityBlocker.getButtonBackground(requireContext(), buttonStyle)

                // Enabled and pressed maps to the pressed text colour, and enabled and not pressed
                // maps to the normal text colour. A disabled button matches neither state set, so
                // the list's default colour is used.
                val textColorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed)
                    ), intArrayOf(
                        ContextCompat.getColor(requireContext(), buttonStyle.pressedTextColor),
                        ContextCompat.getColor(requireContext(), buttonStyle.textColor)
                    )
                )

                val successStartButton = requireView().findViewById<Button>(R.id.success_start_button)
                successStartButton.setTextColor(textColorStateList)
            }
        }
        // Each click logs the success event, calls attachToController, sets an OK result holding
        // the cellphone, then finishes the activity.
        requireView().findViewById<Button>(R.id.success_start_button).setOnClickListener {
            LoggerAdapter.logEvent(CustomLoginEvent("REG_VisitorRegisterSuccess_click", true))
            attachToController()

            // 回傳visit bind結果
            val myCellphone = cellphone.orEmpty()
            // A null cellphone is sent as an empty string, in the same result shape
            // GuestLoginObserver returns for non-guest users.
            lifecycleActivity?.apply {
                val resultBundle = Bundle().apply {
                    putString("visit_bind_cellphone_key", myCellphone)
                }
                val visitBindResult = Intent().apply {
                    putExtra("visit_bind_result_bundle_key", resultBundle)
                }
                setResult(Activity.RESULT_OK, visitBindResult)
            }
            lifecycleActivity?.finish()
        }
    }
}
