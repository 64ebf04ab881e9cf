/*
 * Shows the screen after a successful phone verification and starts a password login when the
 * start button is tapped. The cellphone, password and page title come from saved state or fragment
 * arguments in onCreate, are written back in onSaveInstanceState, and are used in onViewCreated
 * for the toolbar title and the login call. While the view is set up, back presses are turned off
 * in the host activity and its launch bundle. A style model from the activity replaces the
 * layout's look unless it asks for the default style.
 */
package app.login.registry.verify

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import f.a.a.a.base.BaseFragment
import app.login.session.LoginUtils as StyleHelper
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity

class VerifySuccessFragment : BaseFragment() {

    /**
     * Toolbar title; null falls back to the registry title string in onViewCreated.
     */
    private var pageTitle: String? = null

    /**
     * Credentials passed to loginWithPassword; a null in either one skips the login on tap.
     */
    private var cellphone: String? = null
    private var password: String? = null

    /**
     * Copies all three values from a bundle. A null bundle leaves the fields untouched, and a
     * missing key sets that field to null.
     */
    private fun restoreArguments(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            cellphone = it.getString(KEY_ARGUMENT_CELLPHONE)
            password = it.getString(KEY_ARGUMENT_PASSWORD)
            pageTitle = it.getString(KEY_ARGUMENT_PAGETITLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreArguments(savedInstanceState)
        // Arguments are read after saved state, so when they are present their values replace the
        // restored ones.
        restoreArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_success_use_loginlibrary, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_ARGUMENT_CELLPHONE, cellphone)
        outState.putString(KEY_ARGUMENT_PASSWORD, password)
        outState.putString(KEY_ARGUMENT_PAGETITLE, pageTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val originalTitle = pageTitle ?: getString(
            R.string.loginlibrary_registry_title_text)
        val mainActivity: LoginLibraryMainActivity? = mainActivity
        val toolbar: Toolbar? = requireView().findViewById(R.id.normal_toolbar)
        val toolbarTitle = requireView().findViewById<TextView>(R.id.toolbar_title_textView).apply {
            text = originalTitle
        }
        // The custom toolbar becomes the action bar with no up arrow and an empty built-in title,
        // so only the title text view shows originalTitle.
        mainActivity?.setSupportActionBar(toolbar)
        mainActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        toolbar?.setTitle("")
        mainActivity?.run {
            // Blocks back presses now and also writes false under the back-press key in the
            // intent's bundle, when that bundle exists.
            canBackPressed = false

            if (intent != null) {
                intent.getBundleExtra("LoginLibrary_LoginLibraryMainActivity_bundle")?.run {
                    putBoolean("LoginLibrary_can_back_pressed_key", false)
                }
            }
        }

        // The style model replaces the background, image, text colour and start button look only
        // when useDefaultStyle is false; with no style model nothing changes.
        mainActivity?.verifyCodeStyle?.let { styleModel ->
            if (!styleModel.useDefaultStyle) {
                with(requireView()) {
                    findViewById<ConstraintLayout>(R.id.success_use_page_constraintLayout)
                        .setBackgroundResource(styleModel.backgroundResId)

                    findViewById<ImageView>(R.id.verify_success_imageView).setImageResource(
                        styleModel.successImageResId)

                    findViewById<TextView>(R.id.verify_success_textView).setTextColor(
                        StyleHelper.resolveColor(styleModel.successTextColor, requireContext())
                    )

                    findViewById<Button>(R.id.success_start_button).background =
                        StyleHelper.createButtonBackground(requireContext(), styleModel.buttonStyle)

                    // Pressed and normal text colors of the start button
                    findViewById<Button>(R.id.success_start_button).setTextColor(
                        styleModel.buttonStyle.let {
                            // Both state sets require enabled: a pressed, enabled button gets
                            // textPressedColor, and an unpressed, enabled one gets textColor.
                            val styleContext = requireContext()
                            ColorStateList(
                                arrayOf(
                                    intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
                                    intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed)
                                ),
                                intArrayOf(
                                    StyleHelper.resolveColor(it.textPressedColor, styleContext),
                                    StyleHelper.resolveColor(it.textColor, styleContext)
                                )
                            )
                        }
                    )
                }
            }
        }

        requireView().findViewById<Button>(R.id.success_start_button).setOnClickListener {
            // attachToController runs on every tap, even when a missing cellphone or password
            // returns from the lambda before loginWithPassword.
            attachToController()
            mainActivity?.controller
                ?.loginWithPassword(cellphone ?: return@setOnClickListener,
                                    password ?: return@setOnClickListener)
        }

    }

    /**
     * Bundle keys shared by restoreArguments and onSaveInstanceState.
     */
    companion object {
        private const val KEY_ARGUMENT_CELLPHONE = "argument_cellphone_key"
        private const val KEY_ARGUMENT_PASSWORD = "argument_password_key"
        private const val KEY_ARGUMENT_PAGETITLE = "argument_pageTitle"
    }
}
