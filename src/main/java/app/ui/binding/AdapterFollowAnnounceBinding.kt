package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The announcement row above the follow list (adapter_follow_announce).
 */
class AdapterFollowAnnounceBinding(
    val root: ConstraintLayout,
    val messageTextView: TextView,
    val notifyTitleTextView: TextView,
    val rootView: View
)
