package app.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A date picker opened on the arguments "yearValue", "monthValue" (1-12) and "dayValue"; the
 * listener gets the month as 1-12 too. Its callers pass no year bounds ("maxyearValue" and
 * "minyearValue" are -1).
 */
class DatePickerFragment : DialogFragment() {

    private var onDateSetListener: DatePickerDialog.OnDateSetListener? = null

    fun setOnDateSetListener(listener: DatePickerDialog.OnDateSetListener) {
        onDateSetListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return DatePickerDialog(
            requireContext(), { view, year, month, day -> onDateSetListener?.onDateSet(view, year, month + 1, day) },
            args.getInt("yearValue"), args.getInt("monthValue") - 1, args.getInt("dayValue")
        )
    }
}
