/*
 * Routes clicks from the house-editing bottom sheet to one of several behaviours, chosen by the
 * integer action set at construction; every branch casts target to EditHouseFragment. Actions 0
 * and 6 validate input first. On success they save through the fragment's view model, passing true
 * or false; on failure they show an error dialog built by repositoryOf(). Action 2 opens or closes
 * the optional section and resizes the surrounding bottom sheet to match. Actions 3 to 5 start
 * list loads in the view model's coroutine scope, and 4 and 5 run only when a related button
 * already shows text.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.tracking.AnalyticsTracker
import f.a.b.x0.e.e.estate.EstateEditSuccessEvent
import app.edit.house.EditHouseFragment
import com.privovio.realestate.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.logging.core.AppLog
import kotlinx.coroutines.launch
import android.util.Log

/**
 * One class serves several buttons, so each caller must pair an action number with a target that
 * is an EditHouseFragment; otherwise the cast throws ClassCastException at click time.
 */
class EditDialogClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val fragment = target as EditHouseFragment
                AppLog.log(Log.DEBUG, fragment.TAG, "edit_confirm_button click.")
                // The analytics event is recorded right after saveHouse(true) is called, not after
                // the save finishes, so it counts valid submissions whatever their outcome.
                if (fragment.validateInput()) {
                    fragment.viewModel.saveHouse(true)
                    AnalyticsTracker.instance.track(EstateEditSuccessEvent())
                } else {
                    fragment.repositoryOf().createEditErrorDialog(fragment.requireContext()).show()
                }
            }
            // Closes the sheet without validating or saving anything.
            1 -> {
                (target as EditHouseFragment).dismiss()
            }
            2 -> {
                val fragment = target as EditHouseFragment
                AppLog.log(Log.DEBUG, fragment.TAG, "showOrCloseOptionalView")

                //有開啟
                if (fragment.findCachedView(R.id.option_container).visibility == View.VISIBLE) {
                    fragment.findCachedView(R.id.option_container).visibility = View.GONE

                    // The cast requires the fragment's dialog to be a BottomSheetDialog; if
                    // design_bottom_sheet is not found, let skips the resizing but the text and
                    // icon below still change.
                    val bottomSheet: View? =
                        (fragment.dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
                    bottomSheet?.let {
                        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
                        val params: ViewGroup.LayoutParams = it.layoutParams
                        // WRAP_CONTENT with STATE_COLLAPSED shrinks the sheet back to its content
                        // once the optional rows are gone; reassigning layoutParams is what makes
                        // the view apply the new height.
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        it.layoutParams = params
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                    (fragment.findCachedView(R.id.more_textView) as TextView).text =
                        fragment.getString(R.string.edit_more)

                    (fragment.findCachedView(R.id.more_textView) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_btn_open
                        ),
                        null
                    )
                }
                //沒有開啟
                else {
                    fragment.findCachedView(R.id.option_container).visibility =
                        View.VISIBLE

                    val bottomSheet: View? =
                        (fragment.dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
                    bottomSheet?.let {
                        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
                        val params: ViewGroup.LayoutParams = it.layoutParams
                        // Mirror of the collapse branch: MATCH_PARENT and STATE_EXPANDED give the
                        // now-visible optional rows the full height.
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                        it.layoutParams = params
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    (fragment.findCachedView(R.id.more_textView) as TextView).text =
                        fragment.getString(R.string.edit_less)

                    (fragment.findCachedView(R.id.more_textView) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.ic_btn_close
                        ),
                        null
                    )
                }
            }
            3 -> {
                val viewModel = (target as EditHouseFragment).viewModel
                // Launched in viewModelScope, so the load is cancelled if the view model is
                // cleared before it finishes.
                viewModel.viewModelScope.launch { viewModel.getCityList() }
            }
            4 -> {
                val fragment = target as EditHouseFragment
                // With empty text on country_button the click does nothing, so the site list is
                // only requested after that button has been filled.
                if ((fragment.findCachedView(R.id.country_button) as Button).text.isNotEmpty()) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch { viewModel.getSiteList() }
                }
            }
            5 -> {
                val fragment = target as EditHouseFragment
                // Same gate as action 4: roads load only when area_button shows non-empty text.
                if ((fragment.findCachedView(R.id.area_button) as Button).text.isNotEmpty()) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch { viewModel.getRoadList() }
                }
            }
            6 -> {
                val fragment = target as EditHouseFragment
                // Same validation and error path as action 0, but it saves with false and records
                // no analytics event.
                if (fragment.validateInput()) {
                    fragment.viewModel.saveHouse(false)
                } else {
                    fragment.repositoryOf().createEditErrorDialog(fragment.requireContext()).show()
                }
            }
            else -> throw null!!
        }
    }
}
