package app.ui.binding

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline

/**
 * One row of the follow list (adapter_follow_result); FollowResultAdapter looks the views up.
 */
class AdapterFollowResultBinding(
    val root: CardView,
    val addressTextView: TextView,
    val averageNoDataPriceTextView: TextView,
    val averageNoDataTitleTextView: TextView,
    val averagePriceTextView: TextView,
    val averageTitleTextView: TextView,
    val centerGuideline: Guideline,
    val compareLinearLayout: LinearLayout,
    val contentBarrier: Barrier,
    val detailButton: Button,
    val isNewTextView: TextView,
    val nicknameTextView: TextView,
    val noDataGroup: Group,
    val removeButton: Button,
    val rightGroupDetail: Group,
    val typeImageView: ImageView,
    val upDownTextView: TextView
)
