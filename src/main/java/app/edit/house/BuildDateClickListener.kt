/*
 * Opens the fragment's date picker for the build date and, once a date is set, shows the formatted
 * text on the build-date button and stores it in the view model's houseData.
 */
package app.edit.house

import android.app.DatePickerDialog
import android.util.Log
import android.view.View
import android.widget.Button
import com.privovio.realestate.R

class BuildDateClickListener(val fragment: EditHouseFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // For year 1904 the text is month/day, otherwise month/year, e.g. March 2020 gives "3/2020".
        fragment.showDatePicker(DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            val buildDate = if (year == 1904) "$month/$dayOfMonth" else "$month/$year"
            log(Log.DEBUG, fragment.TAG, buildDate)
            fragment.requireView().findViewById<Button>(R.id.build_date_button).text = buildDate
            // houseData is replaced by a copy, so only buildDate changes and every other field
            // keeps its value.
            fragment.viewModel.houseData = fragment.viewModel.houseData.copy(buildDate = buildDate)
        })
    }
}
