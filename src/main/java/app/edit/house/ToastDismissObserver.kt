/*
 * Shows each received message as a long toast and then dismisses the fragment's sheet.
 */
package app.edit.house

import android.widget.Toast
import androidx.lifecycle.Observer

class ToastDismissObserver(private val fragment: EditHouseFragment) : Observer<String> {
    override fun onChanged(result: String) {
        Toast.makeText(fragment.requireContext(), result, Toast.LENGTH_LONG).show()
        fragment.dismiss()
    }
}
