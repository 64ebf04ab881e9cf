/*
 * Switches the edit screen between its two steps based on the observed FilterSort value:
 * NewestSort resets the steps, while OldestSort shows the second step and hides the soft keyboard.
 */
package app.house.edit

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import app.filter.option.FilterSort
import com.privovio.realestate.R
import com.privovio.realestate.ui.edit.HouseEditActivity

class StepStateObserver<T>(private val activity: HouseEditActivity) : Observer<T> {

    override fun onChanged(step: T) {
        with(step as FilterSort) {
            when (this) {
                FilterSort.NewestSort -> activity.resetSteps()
                // Shows the second-step title and group, and hides the first-step group.
                FilterSort.OldestSort -> with(activity) {
                    binding.stepInfoTextView.text = getString(R.string.edit_second_step_title)
                    binding.firstStepGroup.visibility = View.GONE
                    binding.secondStepGroup.visibility = View.VISIBLE
                    // Hide the soft keyboard when moving to the second step
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    var view = currentFocus
                    // With nothing focused, a new View is used, so view is never null at the hide
                    // call.
                    if (view == null) {
                        view = View(this)
                    }
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }

}
