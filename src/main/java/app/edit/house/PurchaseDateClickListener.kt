/*
 * Opens the fragment's date picker for the purchase date. Once a date is set, it shows the
 * formatted text on the purchase-date button and stores it as transactionDate in a fresh copy of
 * the view model's houseData.
 */
package app.edit.house

import android.app.DatePickerDialog
import android.util.Log
import android.view.View
import android.widget.Button
import com.privovio.realestate.R

class PurchaseDateClickListener(val fragment: EditHouseFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // For year 1904 the text is month/day, otherwise month/year, e.g. March 2020 gives "3/2020".
        fragment.showDatePicker(DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val purchaseDate =
                if (year == 1904) "$monthOfYear/$dayOfMonth" else "$monthOfYear/$year"
            log(Log.DEBUG, fragment.TAG, purchaseDate)
            fragment.requireView().findViewById<Button>(R.id.purchase_date_button).text = purchaseDate
            // The copy replaces the whole houseData reference, so code still holding the old
            // object does not see the new date.
            fragment.viewModel.houseData =
                fragment.viewModel.houseData.copy(transactionDate = purchaseDate)
        })
    }

}
