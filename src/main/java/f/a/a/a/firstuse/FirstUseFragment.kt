/*
 * Landing screen of the login flow, offering register, log in and, optionally, close. After the
 * layout is inflated, the host's loginStyle is applied when it asks for a custom look: background,
 * top image, register-button colours, info text colour and an optional close button. Register and
 * log-in clicks follow the same order: two analytics events are logged, loginListener is told
 * which choice was made, and then the host navigates. The close image finishes the host activity,
 * which ends the whole flow.
 */
package f.a.a.a.firstuse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovio.loginlibrary.R
import app.analytics.event.DynamicEvent
import app.analytics.flow.CustomLoginEvent
import app.login.model.LoginPageType
import f.a.a.d.logging.LoggerAdapter
import f.a.a.a.base.BaseFragment
import app.login.session.LoginUtils

class FirstUseFragment: BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        val rootView = inflater.inflate(R.layout.fragment_first_use_loginlibrary, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 客製化設定
        mainActivity?.loginStyle?.let { loginStyle ->
            if (!loginStyle.useDefaultStyle){
                // 客製化
                requireView().findViewById<ConstraintLayout>(R.id.first_use_container_constraintLayout).setBackgroundResource(loginStyle.firstUseBackgroundRes)
                // The background and top image are set before the context check, so they are
                // applied even when the rest of the styling is skipped for lack of a Context.
                requireView().findViewById<ImageView>(R.id.signIn_customTop_imageView).setImageResource(loginStyle.topImageRes)
                // 其餘設定需要 Fragment 的 Context
                val fragmentContext = context ?: return@let
                // Both the background and the text colours of the register button come from the
                // same buttonColorRes.
                requireView().findViewById<Button>(R.id.goTo_registry_button).apply {
                    background =
                        LoginUtils.createButtonBackground(fragmentContext, loginStyle.buttonColorRes)
                    setTextColor(
                        LoginUtils.createButtonTextColors(fragmentContext, loginStyle.buttonColorRes)
                    )
                }

                requireView().findViewById<TextView>(R.id.has_account_info_textView).apply {
                    setTextColor(
                        LoginUtils.resolveColor(loginStyle.infoTextColorRes, fragmentContext)
                    )
                }
                // Without showCloseButton the close image keeps the layout's own visibility and
                // image.
                if (loginStyle.showCloseButton){
                    requireView().findViewById<ImageView>(R.id.page_close_imageView)?.apply {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<ImageView>(R.id.page_close_imageView)?.apply {   setImageResource(loginStyle.closeButtonImageRes)
                    }
                }
            }
        }

        // The listener is notified before navigation, so it sees the choice while this page is
        // still current.
        requireView().findViewById<Button>(R.id.goTo_registry_button).setOnClickListener {
            // 紀錄Log
            LoggerAdapter.logEvent(CustomLoginEvent("HomePage_ClickRegister", false))
            // Every click logs two events, a flow event and a named dynamic event.
            LoggerAdapter.logEvent(DynamicEvent("APP首頁點擊註冊"))
            // 告知使用者點註冊
            mainActivity?.controller?.loginManager?.loginListener?.onUserPressRegister()
            // 前往註冊頁
            mainActivity?.let { it.showFragmentByEnum(this, LoginPageType.REGISTRY_CELLPHONE) }
        }

        // The whole touch_view, not a button, is the tap target for logging in.
        requireView().findViewById<View>(R.id.touch_view).setOnClickListener {
            // 紀錄Log
            LoggerAdapter.logEvent(CustomLoginEvent("ClickLogin", false))
            LoggerAdapter.logEvent(DynamicEvent("APP首頁前往登入頁"))
            // 告知使用者點登入
            mainActivity?.controller?.loginManager?.loginListener?.onUserPressLogin()
            // 前往登入頁
            mainActivity?.navigateTo(LoginPageType.LOGIN)
        }

        // The listener is attached whatever the style is; finishing the host activity closes the
        // whole login flow.
        requireView().findViewById<ImageView>(R.id.page_close_imageView)?.apply {
            setOnClickListener {
                mainActivity?.finish()
            }
        }
    }
}
