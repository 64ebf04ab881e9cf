/*
 * Takes a (success, id) pair: on success it passes the id to the fragment's listener and dismisses
 * the sheet; otherwise it shows a long toast.
 */
package app.edit.house

import android.widget.Toast
import androidx.lifecycle.Observer

class DeleteResultObserver(private val fragment: EditHouseFragment) : Observer<Pair<Boolean, String>> {
    override fun onChanged(result: Pair<Boolean, String>) {
        if (result.first) {
            fragment.listener?.onHouseDeleted(result.second)
            fragment.dismiss()
        } else
            Toast.makeText(fragment.requireContext(), "刪除失敗!", Toast.LENGTH_LONG).show()
    }
}
