/*
 * Opens the sort dialog with the activity's current sort index and two SortDialogClickListener
 * instances of kinds 0 and 1.
 */
package app.map.info2

import unnamed.SortDialogClickListener
import com.privovio.realestate.ui.map.info.MapRangeInfoActivity

class ShowFilterDialogAction(private val owner: MapRangeInfoActivity):() -> Unit {
    override fun invoke() {
        val activity = owner
        activity.dialogFactory.value.createSortDialog(activity,activity.sortIndex,
            SortDialogClickListener(0,activity),
            SortDialogClickListener(1,activity)
        ).show()
    }
}
