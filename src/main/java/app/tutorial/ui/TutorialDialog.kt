/*
 * Shows a tutorial image as a full-screen dialog with a transparent window background that the
 * back key cannot close. The layout is inflated in onCreateView and wrapped in a binding that
 * exists only until onDestroyView, so getBinding works only between those two callbacks. A tap on
 * the image or anywhere on the root turns the tutorial flag off in the injected settings, tracks
 * whether notifications are enabled, then dismisses the dialog.
 */
package app.tutorial.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import app.analytics.newbie.NewbiePushStatusEvent
import app.analytics.newbie.NewbiePushStatusEvent.PushStatus
import app.realestate.usecase.AppSettings
import app.tracking.AnalyticsTracker
import app.ui.binding.ImageOnlyBinding
import com.privovio.realestate.R
import org.koin.android.ext.android.inject

class TutorialDialog : DialogFragment() {

    /**
     * Null outside the span from onCreateView to onDestroyView, so the fragment keeps no view
     * after it is torn down.
     */
    private var binding: ImageOnlyBinding? = null

    private val preferences by inject<AppSettings>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the binding by hand from the inflated layout; a missing image view fails at once
        // with its resource name rather than as a later null error.
        return inflater.inflate(R.layout.dialog_tutorial, container, /* attachToRoot = */ false)
            .also { view ->
                val imageView = view.findViewById<ImageView>(R.id.imageView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.imageView))
                    )
                binding = ImageOnlyBinding(
                    view as ConstraintLayout,
                    imageView
                )
            }.let {
                // Returns the same inflated root through the binding that was just set.
                getBinding().root
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Returning true for every back key event, on both press and release, consumes it so back
        // cannot dismiss the dialog; other keys return false and pass through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Stretches the window to full screen and clears its default background so only the
            // layout draws; the double bang throws if the dialog has no window.
            window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both click targets run the same three steps in the same order.
        getBinding().imageView.setOnClickListener {
            disableTutorial()
            applyLocationOption()
            dismiss()
        }
        getBinding().root.setOnClickListener {
            disableTutorial()
            applyLocationOption()
            dismiss()
        }
    }

    private fun getBinding(): ImageOnlyBinding {
        // Throws if called before onCreateView or after onDestroyView.
        return binding!!
    }

    private fun disableTutorial() {
        // The core-ktx edit helper applies asynchronously by default, so the new value is visible
        // in memory at once but is written to disk later.
        preferences.localPrefs.preferences.edit {
            putBoolean("tutorial", false)
        }
    }

    /**
     * 取得目前接收通知的狀態並送出追蹤事件
     */
    private fun applyLocationOption() {
        AnalyticsTracker.instance.track(
            NewbiePushStatusEvent().apply {
                // Sends ON or OFF based on the system-level notification setting for the app;
                // requireContext throws if the fragment is not attached.
                putPairs(
                    if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                        PushStatus.ON.parameter
                    } else {
                        PushStatus.OFF.parameter
                    }
                )
            }
        )
    }
}
