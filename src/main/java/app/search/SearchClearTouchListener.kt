/*
 * Turns a finger lift over the search field's right-hand drawable into a clear action. That action
 * empties the text, refreshes suggestion visibility, hides the soft keyboard and drops focus.
 */
package app.search

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.privovio.realestate.ui.search.SearchActivity

class SearchClearTouchListener(private val activity: SearchActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        var result = false
        if (event.action == MotionEvent.ACTION_UP) {
            // The hit zone is the drawable's width plus 50 pixels of slack, measured back from the
            // view's right edge. For example, right 1000 and a drawable 60 wide give a threshold
            // of 890, so any rawX of 890 or more clears.
            activity.binding.searchEditText
                .run {
                    // touch landed on the right-hand (clear) drawable
                    if (event.rawX >= (right - compoundDrawables[2]
                            .bounds.width() - 50)
                    ) {
                        setText("")
                        activity.updateSuggestionVisibility()
                        val imm =
                            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(windowToken, 0)
                        clearFocus()
                        result = true
                    }
                }
        }
        // Only a lift that clears the field returns true and consumes the event. Every other event
        // returns false, so the EditText handles it as usual.
        return result
    }
}
