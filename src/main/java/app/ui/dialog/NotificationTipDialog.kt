/*
 * Dialog fragment that shows the notification tip layout at full width over a transparent window
 * and wires its two buttons to NotificationTipClickListener. The listener reaches AppSettings
 * through preferences. preferences is a lazy that resolves AppSettings from Koin on the first read
 * of value, without synchronization.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.privovio.realestate.R
import kotlin.LazyThreadSafetyMode

class NotificationTipDialog : androidx.fragment.app.DialogFragment() {

    val preferences = lazy(LazyThreadSafetyMode.NONE, PreferencesLazyInitializer(this, null, null))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_notification_tip, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Indices 0 and 1 select the listener's branch, so each button must pass the index whose
        // action it stands for.
        requireView().findViewById<Button>(R.id.open_notification_Button).setOnClickListener(
            NotificationTipClickListener(0, this)
        )
        requireView().findViewById<Button>(R.id.close_notification_Button).setOnClickListener(
            NotificationTipClickListener(1, this)
        )
    }
}
